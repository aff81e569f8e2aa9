/*
 * Keeps a charging or fuelling station in the Realm database and turns it back into the Station
 * object used by the API layer. The fields hold the station's identity, address, coordinates, live
 * figures, nested hardware and pricing models and several Realm lists. Callers fill the fields
 * through the setters, usually when the model is saved, and read it back through toPojo. toPojo
 * copies each scalar field across, converts each nested model through its own toPojo or field by
 * field, and rebuilds every list as a plain Java list.
 */
package com.calnorex.mobile.app.data.models;

import com.calnorex.mobile.app.api.affluence.StationDayAffluence;
import com.calnorex.mobile.app.api.affluence.StationHourAffluence;
import com.calnorex.mobile.app.api.pojo.Availability;
import com.calnorex.mobile.app.api.pojo.CardReader;
import com.calnorex.mobile.app.api.pojo.EnergyType;
import com.calnorex.mobile.app.api.pojo.File;
import com.calnorex.mobile.app.api.pojo.FileModel;
import com.calnorex.mobile.app.api.pojo.Station;
import com.calnorex.mobile.app.api.pojo.StationEvent;
import com.calnorex.mobile.app.api.pojo.StationMakerModel;
import com.calnorex.mobile.app.api.pojo.StationOwnerModel;
import com.calnorex.mobile.app.api.pojo.StationPaymentApp;
import com.calnorex.mobile.app.api.pojo.StationRefillHistoryItem;
import com.calnorex.mobile.app.api.pojo.pricing.EnergyPricing;
import com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel;
import com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel;
import com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Extending RealmObject makes every non-static field a persisted column, so a field added or
 * renamed here changes the stored schema.
 */
public class StationModel extends RealmObject {
    /**
     * Realm treats id as the primary key, so two models with the same id are the same stored row.
     */
    @PrimaryKey
    String id;
    String uid;

    StationMakerModel maker;

    StationOwnerModel owner;

    String phoneLegend;

    String neropId;

    boolean bluetoothReady;

    public OperatorModel getOperator() {
        return operator;
    }

    public void setOperator(OperatorModel operator) {
        this.operator = operator;
    }

    OperatorModel operator;

    String modele;
    String phone;
    String address;
    String zipcode;
    String city;
    String country;
    float latitude;
    float longitude;

    /**
     * The availability state is stored as text rather than as the enum; toPojo turns it back into
     * an Availability constant.
     */
    String availability;
    private float availableH2;
    private float estimatedFuelingTime;
    private int vehicleCount;
    private String openingHours;

    public String getAdditionalAddress() {
        return additionalAddress;
    }

    public void setAdditionalAddress(String additionalAddress) {
        this.additionalAddress = additionalAddress;
    }

    private String additionalAddress;


    private boolean displayAttendanceKPI;





    String name;
    /**
     * Unlike the lists created in the constructor, dispensers, accessControllers, gates, events,
     * pictures and paymentTypes start as null, which is why toPojo checks each of them for null
     * before copying.
     */
    RealmList<DispenserModel> dispensers;
    RealmList<AccessControllerModel> accessControllers;
    RealmList<GateModel> gates;

    private RealmList<StationEventModel> events;

    public RealmList<FileModel> getPictures() {
        return pictures;
    }

    public void setPictures(RealmList<FileModel> pictures) {
        this.pictures = pictures;
    }

    private RealmList<FileModel> pictures;

    public RealmList<String> getPaymentTypes() {
        return paymentTypes;
    }

    public void setPaymentTypes(RealmList<String> paymentTypes) {
        this.paymentTypes = paymentTypes;
    }

    private RealmList<String> paymentTypes;

    boolean favorite;
    WifiStationModel wifi;
    EndpointStationModel endpoint;
    RealmList<String> barriers;
    CardReaderModel cardReader;
    long timestamp;
    RealmList<String> paymentMethods;
    RealmList<PaymentAppModel> paymentApps;
    RealmList<EnergyPricingModel> energyPricings;

    public RealmList<StationRefillHistoryItemModel> getRefills() {
        return refills;
    }

    public void setRefills(RealmList<StationRefillHistoryItemModel> refills) {
        this.refills = refills;
    }

    /**
     * The constructor sets this list, but setRefills can still replace it; toPojo reads it without
     * a null check, so it must not be null when toPojo runs.
     */
    RealmList<StationRefillHistoryItemModel> refills;

    /**
     * Starts six lists empty, so a newly built model can take additions to barriers, paymentApps,
     * energyPricings, paymentMethods, refills and attendanceKPI without a null check.
     */
    public StationModel() {
        barriers = new RealmList<>();
        paymentApps = new RealmList<>();
        energyPricings = new RealmList<>();
        paymentMethods = new RealmList<>();
        refills = new RealmList<>();
        attendanceKPI = new RealmList<>();
    }

    public String getPhoneLegend() {
        return phoneLegend;
    }

    public void setPhoneLegend(String phoneLegend) {
        this.phoneLegend = phoneLegend;
    }



    public boolean isDisplayAttendanceKPI() {
        return displayAttendanceKPI;
    }

    public void setDisplayAttendanceKPI(boolean displayAttendanceKPI) {
        this.displayAttendanceKPI = displayAttendanceKPI;
    }

    /**
     * Each element is one day of attendance figures holding its own list of hour entries; toPojo
     * copies this nesting two levels deep.
     */
    private RealmList<StationDayAffluenceModel> attendanceKPI;

    public RealmList<StationDayAffluenceModel> getAttendanceKPI() {
        return attendanceKPI;
    }

    public void setAttendanceKPI(RealmList<StationDayAffluenceModel> attendanceKPI) {
        this.attendanceKPI = attendanceKPI;
    }
    private int developmentStatus;


    public int getDevelopmentStatus() {
        return developmentStatus;
    }

    public void setDevelopmentStatus(int developmentStatus) {
        this.developmentStatus = developmentStatus;
    }





    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public StationMakerModel getMaker() {
        return maker;
    }

    public void setMaker(StationMakerModel maker) {
        this.maker = maker;
    }

    public StationOwnerModel getOwner() {
        return owner;
    }

    public void setOwner(StationOwnerModel owner) {
        this.owner = owner;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModele() {
        return modele;
    }

    public void setModele(String modele) {
        this.modele = modele;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public RealmList<DispenserModel> getDispensers() {
        return dispensers;
    }

    public void setDispensers(RealmList<DispenserModel> dispensers) {
        this.dispensers = dispensers;
    }

    public RealmList<AccessControllerModel> getAccessControllers() {
        return accessControllers;
    }

    public void setAccessControllers(RealmList<AccessControllerModel> accessControllers) {
        this.accessControllers = accessControllers;
    }

    public RealmList<GateModel> getGates() {
        return gates;
    }

    public void setGates(RealmList<GateModel> gates) {
        this.gates = gates;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public WifiStationModel getWifi() {
        return wifi;
    }

    public void setWifi(WifiStationModel wifi) {
        this.wifi = wifi;
    }

    public EndpointStationModel getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(EndpointStationModel endpoint) {
        this.endpoint = endpoint;
    }

    public RealmList<String> getBarriers() {
        return barriers;
    }

    public void setBarriers(RealmList<String> barriers) {
        this.barriers = barriers;
    }

    public CardReaderModel getCardReader() {
        return cardReader;
    }

    public void setCardReader(CardReaderModel cardReader) {
        this.cardReader = cardReader;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public float getAvailableH2() {
        return availableH2;
    }

    public void setAvailableH2(float availableH2) {
        this.availableH2 = availableH2;
    }

    public float getEstimatedFuelingTime() {
        return estimatedFuelingTime;
    }

    public void setEstimatedFuelingTime(float estimatedFuelingTime) {
        this.estimatedFuelingTime = estimatedFuelingTime;
    }

    public int getVehicleCount() {
        return vehicleCount;
    }

    public void setVehicleCount(int vehicleCount) {
        this.vehicleCount = vehicleCount;
    }

    public RealmList<StationEventModel> getEvents() {
        return events;
    }

    public void setEvents(RealmList<StationEventModel> events) {
        this.events = events;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }

    private int accessType;

    public int getAccessType() {
        return accessType;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public String getNeropId() {
        return neropId;
    }

    public void setNeropId(String neropId) {
        this.neropId = neropId;
    }

    public boolean isBluetoothReady() {
        return bluetoothReady;
    }

    public void setBluetoothReady(boolean bluetoothReady) {
        this.bluetoothReady = bluetoothReady;
    }

    public RealmList<EnergyPricingModel> getEnergyPricings() {
        return energyPricings;
    }

    public void setEnergyPricings(RealmList<EnergyPricingModel> energyPricings) {
        this.energyPricings = energyPricings;
    }

    public RealmList<PaymentAppModel> getPaymentApps() {
        return paymentApps;
    }

    public void setPaymentApps(RealmList<PaymentAppModel> paymentApps) {
        this.paymentApps = paymentApps;
    }

    public RealmList<String> getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(RealmList<String> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    /**
     * Builds a new Station on each call and copies values in a fixed order: scalar fields, then
     * the operator, maker and owner, then the lists, then the attendance, pricing, payment method
     * and refill data. Nested models that have their own toPojo are converted through it. The rest
     * are rebuilt field by field into new pojo objects, so the returned Station holds plain Java
     * lists and objects rather than this model's Realm lists.
     */
    public Station toPojo(){
        Station station = new Station();
        station.setUid(uid);
        station.setNeropId(neropId);
        station.setAddress(address);
        station.setCity(city);
        station.setCountry(country);
        station.setFavorite(favorite);
        station.setId(id);
        station.setLatitude(latitude);
        station.setLongitude(longitude);
        station.setModele(modele);
        station.setName(name);
        station.setPhone(phone);
        station.setZipcode(zipcode);
        station.setDevelopmentStatus(developmentStatus);
        station.setAccessType(accessType);
        station.setBluetoothReady(bluetoothReady);
        station.setAdditionalAddress(additionalAddress);
        station.setDisplayAttendanceKPI(displayAttendanceKPI);

        // Operator, maker and owner are optional; a null model leaves the matching Station field
        // as the new Station left it instead of calling toPojo on null.
        if(getOperator() != null)
            station.setStationOperator(getOperator().toPojo());
        if(getMaker() != null)
            station.setMaker(getMaker().toPojo());
        if(getOwner() != null)
            station.setOwner(getOwner().toPojo());

        // Copies events into a new ArrayList in stored order; when events is null the Station's
        // events are not set at all, so a null list and an empty list give different results.
        if (events != null) {
            ArrayList<StationEvent> eventArrayList = new ArrayList<>();
            for (StationEventModel eventModel : events) {
                eventArrayList.add(eventModel.toPojo());
            }
            station.setEvents(eventArrayList);
        }
        if (pictures != null) {
            ArrayList<File> pictureArrayList = new ArrayList<>();
            for (FileModel pictureModel : pictures) {
                pictureArrayList.add(pictureModel.toPojo());
            }
            station.setPictures(pictureArrayList);
        }
        // Copies the payment type strings into a new list with addAll, so the Station does not
        // keep this model's RealmList.
        if (paymentTypes != null) {
            List<String> paymentTypeList = new ArrayList<>();
            paymentTypeList.addAll(paymentTypes);
            station.setPaymentTypes(paymentTypeList);
        }
        station.setOpeningHours(openingHours);

        station.setAvailableH2(availableH2);
        station.setVehicleCount(vehicleCount);
        station.setEstimatedFuelingTime(estimatedFuelingTime);

        // Availability.valueOf needs the stored text to match a constant name exactly and throws
        // IllegalArgumentException if it does not; a null value maps to Availability.unknown.
        if(availability != null)
            station.setAvailability(Availability.valueOf(availability));
        else
            station.setAvailability(Availability.unknown);

        // Each of the next three blocks gives the Station a new empty list before the loop fills
        // it through the getter; a null source leaves the Station's list unset.
        if (dispensers != null) {
            station.setDispensers(new ArrayList<>());
            for (DispenserModel dispenserModel : dispensers)
                station.getDispensers().add(dispenserModel.toPojo());
        }
        if (gates != null) {
            station.setGates(new ArrayList<>());
            for (GateModel gateModel : gates)
                station.getGates().add(gateModel.toPojo());
        }
        if (accessControllers != null) {
            station.setAccessControllers(new ArrayList<>());
            for (AccessControllerModel accessControllerModel : accessControllers)
                station.getAccessControllers().add(accessControllerModel.toPojo());
        }
        // Barrier entries are plain strings, so they are copied one by one with no conversion.
        if (barriers != null) {
            station.setBarriers(new ArrayList<>());
            for (String barrier : barriers)
                station.getBarriers().add(barrier);
        }
        // Only the connected flag carries over: a new CardReader is created and given that one
        // value.
        if (cardReader != null) {
            station.setCardReader(new CardReader());
            station.getCardReader().setConnected(cardReader.isConnected());
        }
        if (wifi != null)
            station.setWifi(wifi.toPojo());
        if (endpoint != null)
            station.setEndpoint(endpoint.toPojo());
        station.setTimestamp(timestamp);

        // Each payment app is converted through its own toPojo and appended in stored order to the
        // new list.
        if (paymentApps != null) {
            station.setStationPaymentApps(new ArrayList<>());
            for (PaymentAppModel paymentApp : paymentApps) {
                StationPaymentApp app = paymentApp.toPojo();
                station.getStationPaymentApps().add(app);
            }
        }

        // The Station's attendance list is cleared and refilled only when the stored list has
        // entries; if it is null or empty, the Station's list is left as the Station created it. A
        // stored day with three hour entries becomes one StationDayAffluence whose kpis list holds
        // three StationHourAffluence items in the same order, each with the hour and the percent.
        if (attendanceKPI != null && !attendanceKPI.isEmpty()) {
            station.getAttendanceKPI().clear();
            for (StationDayAffluenceModel attendance : this.attendanceKPI) {
                StationDayAffluence day = new StationDayAffluence();
                day.setDay(attendance.getDay());
                day.setKpis(new ArrayList<>());
                for (StationHourAffluenceModel hour : attendance.getKpis()) {
                    StationHourAffluence hourStation = new StationHourAffluence();
                    hourStation.setHour(hour.getHour());
                    hourStation.setPercent(hour.getPercent());
                    day.getKpis().add(hourStation);
                }
                station.getAttendanceKPI().add(day);
            }

        }
        // The pricing list is cleared whether or not any pricing is stored, so after this block it
        // holds exactly the stored pricings: two stored pricings give a list of two. Each pricing
        // copies id, price, priceHT and currency, plus a new EnergyType holding only the name, so
        // each stored pricing must have a non-null energy type.
        station.getEnergyPricings().clear();
        if (energyPricings != null && !energyPricings.isEmpty()) {
            for(EnergyPricingModel energyPricingModel : energyPricings) {
                EnergyPricing energyPricing = new EnergyPricing();
                energyPricing.setId(energyPricingModel.getId());
                energyPricing.setPrice(energyPricingModel.getPrice());
                energyPricing.setPriceHT(energyPricingModel.getPriceHT());
                energyPricing.setCurrency(energyPricingModel.getCurrency());
                EnergyType energyType = new EnergyType();
                energyType.setName(energyPricingModel.getEnergyType().getName());
                energyPricing.setEnergyType(energyType);
                station.getEnergyPricings().add(energyPricing);
            }
        }

        // Payment methods are appended without clearing first, so any entries already in the
        // Station's list stay ahead of the stored ones.
        if (paymentMethods != null && !paymentMethods.isEmpty()) {
            for(String paymentMethod : paymentMethods) {
                station.getPaymentMethods().add(paymentMethod);
            }
        }

        // The refill history is replaced only when entries are stored, and each entry copies id,
        // date, start, end and quantity along with a new EnergyType holding only the name. The
        // energy type on each stored refill must be non-null.
        if (!refills.isEmpty()) {
            station.getRefills().clear();
            for (StationRefillHistoryItemModel rri : refills) {
                StationRefillHistoryItem refill = new StationRefillHistoryItem();
                refill.setId(rri.getId());
                refill.setDate(rri.getDate());
                refill.setStart(rri.getStart());
                refill.setEnd(rri.getEnd());
                refill.setQuantity(rri.getQuantity());
                EnergyType energyType = new EnergyType();
                energyType.setName(rri.getEnergyType().getName());
                refill.setEnergyType(energyType);
                station.getRefills().add(refill);
            }
        }

        return station;
    }

}
