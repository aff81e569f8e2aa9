/*
 * Models a fueling station as Jackson reads it from the API, extending DispenserGroup with
 * identity, address, location, live availability, equipment and event data, mostly through plain
 * getters and setters. Two methods do real work. filterEvents prunes the event list.
 * buildStationState merges a list of live DispenserState objects with this station's static
 * dispensers to produce a StationState snapshot. That snapshot also carries this station's live
 * availability fields, barriers, card reader, timestamp and inherited pricings, so those should be
 * set before buildStationState is called. Calling updateTimeStamp first stamps the snapshot with
 * the current time.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.calnorex.mobile.app.api.affluence.StationDayAffluence;
import com.calnorex.mobile.app.api.pojo.pricing.EnergyPricing;
import com.calnorex.mobile.app.services.bluetooth.LocalStationMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unknown JSON keys are skipped instead of failing deserialization, so extra server fields do not
 * break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Station extends DispenserGroup<Dispenser> {
    /**
     * The JSON keys stationName and stationId map to name and id; fields without an annotation
     * bind through their getter and setter names.
     */
    @JsonProperty("stationName")
    String name;
    @JsonProperty("stationId")
    String id;
    /**
     * The JSON key id fills uid, not id, so the two identifiers must not be confused; getId
     * returns the stationId value.
     */
    @JsonProperty("id")
    String uid;
    String phone;
    String phoneLegend;
    String city;
    String zipcode;
    String country;
    /**
     * buildStationState matches dispensers by each dispenser's own neropId, not by this
     * station-level value.
     */
    String neropId;
    @JsonProperty("stationAddress")
    String address;
    /**
     * buildStationState iterates this list without a null check, so it must be set before that
     * call.
     */
    List<Dispenser> dispensers;
    List<String> barriers;
    boolean bluetoothReady;
    /**
     * Primitive coordinates default to 0 when the JSON omits them, which cannot be told apart from
     * a real zero.
     */
    float latitude;
    float longitude;

    //LIVE AVAILABILITY
    private Integer vehicleCount;
    /**
     * Boxed live values stay null when not provided, which keeps them distinct from a reported
     * zero; buildStationState copies them as they are.
     */
    private Float availableH2;
    private Float estimatedFuelingTime;

    //MAP AREA
    Float distance;

    //STATION
    StationMaker maker;
    StationOwner owner;
    Operator stationOperator;
    String modele;
    private int developmentStatus;
    WifiStation wifi;
    CardReader cardReader;
    EndpointStation endpoint;
    /**
     * buildStationState neither reads nor writes this field; the snapshot it returns is separate
     * from it.
     */
    StationState localState;
    boolean favorite;
    List<AccessController> accessControllers;
    List<Gate> gates;

    /**
     * Epoch milliseconds once updateTimeStamp has run; it stays 0 unless set from the JSON or a
     * setter.
     */
    long timestamp;
    private String additionalAddress;
    private List<StationEvent> events;
    private List<File> pictures;
    private List<String> paymentTypes;
    private String openingHours;
    private int accessType;
    /**
     * The JSON key paymentApps binds here.
     */
    @JsonProperty("paymentApps")
    private List<StationPaymentApp> stationPaymentApps;
    /**
     * False unless the JSON or a setter turns it on.
     */
    private boolean displayAttendanceKPI = false;
    /**
     * These lists start empty, so their getters return an empty list rather than null when the
     * JSON omits them; an explicit null in the JSON or a setter call can still make them null.
     */
    private List<StationDayAffluence> attendanceKPI= new ArrayList<>();
    private List<EnergyPricing> energyPricings = new ArrayList<>();
    private List<String> paymentMethods = new ArrayList<>();
    private List<StationRefillHistoryItem> refills = new ArrayList<>();

    public String getPhoneLegend() {
        return phoneLegend;
    }

    public void setPhoneLegend(String phoneLegend) {
        this.phoneLegend = phoneLegend;
    }

    public List<String> getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(List<String> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public List<EnergyPricing> getEnergyPricings() {
        return energyPricings;
    }

    public void setEnergyPricings(List<EnergyPricing> energyPricings) {
        this.energyPricings = energyPricings;
    }

    public boolean isDisplayAttendanceKPI() {
        return displayAttendanceKPI;
    }

    public void setDisplayAttendanceKPI(boolean displayAttendanceKPI) {
        this.displayAttendanceKPI = displayAttendanceKPI;
    }

    public List<StationDayAffluence> getAttendanceKPI() {
        return attendanceKPI;
    }

    public void setAttendanceKPI(List<StationDayAffluence> attendanceKPI) {
        this.attendanceKPI = attendanceKPI;
    }

    public List<StationRefillHistoryItem> getRefills() {
        return refills;
    }

    public void setRefills(List<StationRefillHistoryItem> refills) {
        this.refills = refills;
    }

    public List<StationPaymentApp> getStationPaymentApps() {
        return stationPaymentApps;
    }

    public void setStationPaymentApps(List<StationPaymentApp> stationPaymentApps) {
        this.stationPaymentApps = stationPaymentApps;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public StationMaker getMaker() {
        return maker;
    }

    public void setMaker(StationMaker maker) {
        this.maker = maker;
    }

    public StationOwner getOwner() {
        return owner;
    }

    public void setOwner(StationOwner owner) {
        this.owner = owner;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Overrides DispenserGroup and returns the stationId value, not uid.
     */
    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Operator getStationOperator() {
        return stationOperator;
    }

    public void setStationOperator(Operator stationOperator) {
        this.stationOperator = stationOperator;
    }

    public String getModele() {
        return modele;
    }

    public void setModele(String modele) {
        this.modele = modele;
    }

    public int getDevelopmentStatus() {
        return developmentStatus;
    }

    public void setDevelopmentStatus(int developmentStatus) {
        this.developmentStatus = developmentStatus;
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

    @Override
    public List<Dispenser> getDispensers() {
        return dispensers;
    }

    @Override
    public void setDispensers(List<Dispenser> dispensers) {
        this.dispensers = dispensers;
    }

    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public WifiStation getWifi() {
        return wifi;
    }

    public void setWifi(WifiStation wifi) {
        this.wifi = wifi;
    }

    public EndpointStation getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(EndpointStation endpoint) {
        this.endpoint = endpoint;
    }

    public List<String> getBarriers() {
        return barriers;
    }

    public void setBarriers(List<String> barriers) {
        this.barriers = barriers;
    }

    public CardReader getCardReader() {
        return cardReader;
    }

    public void setCardReader(CardReader cardReader) {
        this.cardReader = cardReader;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Stores the current wall-clock instant as epoch milliseconds; getTimeInMillis does not depend
     * on the default time zone that Calendar.getInstance uses.
     */
    public void updateTimeStamp() {
        Calendar cal = Calendar.getInstance();
        this.setTimestamp(cal.getTimeInMillis());
    }

    public StationState getLocalState() {
        return localState;
    }

    public void setLocalState(StationState localState) {
        this.localState = localState;
    }

    public Float getAvailableH2() {
        return availableH2;
    }

    public void setAvailableH2(Float availableH2) {
        this.availableH2 = availableH2;
    }

    public Float getEstimatedFuelingTime() {
        return estimatedFuelingTime;
    }

    public void setEstimatedFuelingTime(Float estimatedFuelingTime) {
        this.estimatedFuelingTime = estimatedFuelingTime;
    }

    public Integer getVehicleCount() {
        return vehicleCount;
    }

    public void setVehicleCount(Integer vehicleCount) {
        this.vehicleCount = vehicleCount;
    }

    public Float getDistance() {
        return distance;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public String getAdditionalAddress() {
        return additionalAddress;

    }

    public void setAdditionalAddress(String additionalAddress) {
        this.additionalAddress = additionalAddress;
    }

    public List<StationEvent> getEvents() {
        return events;
    }

    public void setEvents(List<StationEvent> events) {
        this.events = events;
    }

    public List<File> getPictures() {
        return pictures;
    }

    public void setPictures(List<File> pictures) {
        this.pictures = pictures;
    }

    public List<String> getPaymentTypes() {
        return paymentTypes;
    }

    public void setPaymentTypes(List<String> paymentTypes) {
        this.paymentTypes = paymentTypes;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }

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

    public List<AccessController> getAccessControllers() {
        return accessControllers;
    }

    public void setAccessControllers(List<AccessController> accessControllers) {
        this.accessControllers = accessControllers;
    }

    public List<Gate> getGates() {
        return gates;
    }

    public void setGates(List<Gate> gates) {
        this.gates = gates;
    }


    // Keeps only events that have no end date or have not ended yet
    public void filterEvents(){
        // A fresh list replaces events only when events was non-null, so a null list stays null.
        List<StationEvent> eventsFiltered = new ArrayList<>();
        // now is taken once, so every event is compared against the same instant.
        Date now = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        Date startFilterDate = calendar.getTime();
        if (events != null){
            for (StationEvent e : events){
                // Because after is strict, an event whose end equals now counts as ended and is
                // dropped.
                if (e.getEnd() == null || e.getEnd().after(now)) {
                    eventsFiltered.add(e);
                }
            }
        // The reference is replaced rather than edited in place, so a list a caller already got
        // from getEvents still holds every original event.
        events = eventsFiltered;
        }
    }




    // Merges the live dispenser states into this station's dispensers, matching receptacles by energy and order
    public StationState buildStationState(List<DispenserState> dispenserStateList, LocalStationMode localStationMode) {
        // Preconditions: dispenserStateList and this.dispensers must be non-null, and every live
        // state must have a non-null neropId, since each is dereferenced without checks. One
        // DispenserState is produced per static dispenser, in static order, and live states
        // matching no dispenser are dropped.
        StationState stationState = new StationState();
        stationState.setStationId(this.id);
        stationState.setAvailableH2(this.availableH2);
        stationState.setEstimatedFuelingTime(this.estimatedFuelingTime);
        stationState.setVehicleCount(this.vehicleCount);
        stationState.setBarriers(this.barriers);
        stationState.setCardReader(this.cardReader);
        stationState.setTimestamp(this.timestamp);
        stationState.setLocalMode(localStationMode);
        // pricings is inherited from DispenserGroup.
        stationState.setPricings(this.pricings);

        List<DispenserState> localDispenserState = new ArrayList<>();
        for (Dispenser d : this.dispensers) {
            DispenserState dispenserState = null;
            // This linear scan takes the first live state whose neropId equals the dispenser's,
            // ignoring case, and later duplicates are ignored. A null dispenser neropId never
            // matches, because equalsIgnoreCase returns false for null.
            for (DispenserState ds : dispenserStateList) {
                if (ds.getNeropId().equalsIgnoreCase(d.getNeropId())) {
                    dispenserState = ds;
                    break;
                }
            }
            DispenserState localDispenser = new DispenserState();
            localDispenser.setName(d.getName());
            localDispenser.setNeropId(d.getNeropId());
            // With a live match, the runtime fields come from the live state, while name and
            // neropId still come from the static dispenser.
            if (dispenserState != null) {
                localDispenser.setLocalMode(dispenserState.getLocalMode());
                localDispenser.setCapabilities(dispenserState.getCapabilities());
                localDispenser.setNbrVehicleBefore(dispenserState.getNbrVehicleBefore());
                localDispenser.setPosition(dispenserState.getPosition());
                localDispenser.setWaiting(dispenserState.getWaiting());
                localDispenser.setVehicleCount(dispenserState.getVehicleCount());
                // energiesCount maps each energy to the zero-based ordinal of the latest static
                // receptacle seen with that energy.
                Map<String, Integer> energiesCount = new HashMap<>();
                List<Receptacle> receptacleList = new ArrayList<>();
                for (Receptacle r : d.getReceptacles()) {
                    // The first receptacle of an energy gets 0, and each later one adds 1.
                    Integer currentReceptacleCount = energiesCount.get(r.getEnergy());
                    if (currentReceptacleCount == null)
                        currentReceptacleCount = 0;
                    else
                        currentReceptacleCount += 1;
                    energiesCount.put(r.getEnergy(), currentReceptacleCount);

                    // For example, with static receptacles of energies [A, B, A] and live ones
                    // [A1, B1, A2], the first A gets ordinal 0 and matches A1, B gets 0 and
                    // matches B1, and the second A gets 1 and matches A2.
                    Receptacle rec = null;
                    int currentIndex = -1;
                    for (Receptacle rr : dispenserState.getReceptacles()) {
                        // r.getEnergy() must be non-null here, because equals is called on it.
                        if (r.getEnergy().equals(rr.getEnergy())) {
                            currentIndex += 1;
                            if (currentIndex == currentReceptacleCount) {
                                rec = rr;
                                break;
                            }
                        }
                    }
                    // When the live list has fewer receptacles of this energy than the static
                    // list, the static receptacle is kept unchanged, so the output has one
                    // receptacle for each static one.
                    if (rec == null) {
                        receptacleList.add(r);
                    } else {
                        // The new Receptacle takes only state, energy, nozzle position and the IR
                        // flag from the live one; any other fields keep Receptacle's defaults.
                        Receptacle localRe = new Receptacle();
                        localRe.setState(rec.getState());
                        localRe.setEnergy(rec.getEnergy());
                        localRe.setNozzlePosition(rec.getNozzlePosition());
                        localRe.setIrComUsed(rec.isIrComUsed());
                        receptacleList.add(localRe);
                    }

                }
                localDispenser.setReceptacles(receptacleList);
            } else {
                // With no live match, the dispenser is reported in mode none with its static
                // receptacles and capabilities, and the queue, position and waiting fields are
                // left unset.
                localDispenser.setLocalMode(LocalStationMode.none);
                localDispenser.setReceptacles(d.getReceptacles());
                localDispenser.setCapabilities(d.getCapabilities());
            }
            localDispenserState.add(localDispenser);
        }
        stationState.setDispensers(localDispenserState);
        return stationState;
    }
}
