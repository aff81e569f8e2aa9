/*
 * Realm reads and writes a station record through these pairs, which cover every persisted field
 * of a station. Scalar fields hold position, identity, address, contact details, fueling data and
 * flags. Single links point to the owner, maker, wifi, card reader, operator and endpoint objects.
 * RealmList fields hold many related records, such as gates, dispensers, pricing, pictures,
 * events, attendance figures, payment apps, access controllers and refills. Other lists hold plain
 * strings for payment methods, barriers and payment types. Each getter has a setter of the same
 * type, and every model class named in the imports is persisted through its own accessors.
 */
package io.realm;

import com.calnorex.mobile.app.api.pojo.FileModel;
import com.calnorex.mobile.app.api.pojo.StationMakerModel;
import com.calnorex.mobile.app.api.pojo.StationOwnerModel;
import com.calnorex.mobile.app.data.models.AccessControllerModel;
import com.calnorex.mobile.app.data.models.CardReaderModel;
import com.calnorex.mobile.app.data.models.DispenserModel;
import com.calnorex.mobile.app.data.models.EndpointStationModel;
import com.calnorex.mobile.app.data.models.GateModel;
import com.calnorex.mobile.app.data.models.OperatorModel;
import com.calnorex.mobile.app.data.models.PaymentAppModel;
import com.calnorex.mobile.app.data.models.StationEventModel;
import com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel;
import com.calnorex.mobile.app.data.models.WifiStationModel;
import com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel;
import com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel;

public interface com_calnorex_mobile_app_data_models_StationModelRealmProxyInterface {
    /**
     * Latitude and longitude are primitive floats, so a station whose position was never set reads
     * as 0, 0.
     */
    float realmGet$latitude();
    void realmSet$latitude(float value);
    float realmGet$longitude();
    void realmSet$longitude(float value);
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$id();
    void realmSet$id(String value);
    /**
     * The timestamp is a primitive long, so it is zero when never set.
     */
    long realmGet$timestamp();
    void realmSet$timestamp(long value);
    String realmGet$neropId();
    void realmSet$neropId(String value);
    String realmGet$uid();
    void realmSet$uid(String value);
    /**
     * The owner and maker types come from the api pojo package, not the data models package, and
     * are still stored as linked Realm objects.
     */
    StationOwnerModel realmGet$owner();
    void realmSet$owner(StationOwnerModel value);
    String realmGet$address();
    void realmSet$address(String value);
    String realmGet$additionalAddress();
    void realmSet$additionalAddress(String value);
    String realmGet$country();
    void realmSet$country(String value);
    String realmGet$zipcode();
    void realmSet$zipcode(String value);
    String realmGet$city();
    void realmSet$city(String value);
    String realmGet$phone();
    void realmSet$phone(String value);
    String realmGet$modele();
    void realmSet$modele(String value);
    StationMakerModel realmGet$maker();
    void realmSet$maker(StationMakerModel value);
    String realmGet$openingHours();
    void realmSet$openingHours(String value);
    /**
     * Estimated fueling time and available H2 are primitive floats, and development status is a
     * primitive int. Each defaults to zero when unset.
     */
    float realmGet$estimatedFuelingTime();
    void realmSet$estimatedFuelingTime(float value);
    int realmGet$developmentStatus();
    void realmSet$developmentStatus(int value);
    String realmGet$availability();
    void realmSet$availability(String value);
    float realmGet$availableH2();
    void realmSet$availableH2(float value);
    boolean realmGet$bluetoothReady();
    void realmSet$bluetoothReady(boolean value);
    /**
     * Gates, dispensers, energy pricings and pictures are lists of linked objects. Replacing one
     * of these lists through its setter replaces the whole list at once.
     */
    RealmList<GateModel> realmGet$gates();
    void realmSet$gates(RealmList<GateModel> value);
    RealmList<DispenserModel> realmGet$dispensers();
    void realmSet$dispensers(RealmList<DispenserModel> value);
    /**
     * Payment methods are held as a RealmList of plain strings, not as linked payment method
     * records.
     */
    RealmList<String> realmGet$paymentMethods();
    void realmSet$paymentMethods(RealmList<String> value);
    RealmList<EnergyPricingModel> realmGet$energyPricings();
    void realmSet$energyPricings(RealmList<EnergyPricingModel> value);
    RealmList<FileModel> realmGet$pictures();
    void realmSet$pictures(RealmList<FileModel> value);
    /**
     * The favorite flag is stored on the station record itself.
     */
    boolean realmGet$favorite();
    void realmSet$favorite(boolean value);
    int realmGet$accessType();
    void realmSet$accessType(int value);
    RealmList<StationEventModel> realmGet$events();
    void realmSet$events(RealmList<StationEventModel> value);
    String realmGet$phoneLegend();
    void realmSet$phoneLegend(String value);
    /**
     * displayAttendanceKPI is a separate flag next to the attendanceKPI list of day records, so
     * whether the KPI is shown is stored apart from the data.
     */
    boolean realmGet$displayAttendanceKPI();
    void realmSet$displayAttendanceKPI(boolean value);
    RealmList<StationDayAffluenceModel> realmGet$attendanceKPI();
    void realmSet$attendanceKPI(RealmList<StationDayAffluenceModel> value);
    RealmList<PaymentAppModel> realmGet$paymentApps();
    void realmSet$paymentApps(RealmList<PaymentAppModel> value);
    /**
     * Wifi and card reader are single optional links, each to its own model object.
     */
    WifiStationModel realmGet$wifi();
    void realmSet$wifi(WifiStationModel value);
    RealmList<AccessControllerModel> realmGet$accessControllers();
    void realmSet$accessControllers(RealmList<AccessControllerModel> value);
    /**
     * Barriers and payment types, like payment methods, are lists of plain strings.
     */
    RealmList<String> realmGet$barriers();
    void realmSet$barriers(RealmList<String> value);
    CardReaderModel realmGet$cardReader();
    void realmSet$cardReader(CardReaderModel value);
    RealmList<String> realmGet$paymentTypes();
    void realmSet$paymentTypes(RealmList<String> value);
    /**
     * The vehicle count is a primitive int, so it reads zero when unset.
     */
    int realmGet$vehicleCount();
    void realmSet$vehicleCount(int value);
    OperatorModel realmGet$operator();
    void realmSet$operator(OperatorModel value);
    /**
     * Refills are linked history item records, each with its own id, date, quantity, energy type
     * and time span.
     */
    RealmList<StationRefillHistoryItemModel> realmGet$refills();
    void realmSet$refills(RealmList<StationRefillHistoryItemModel> value);
    /**
     * The endpoint is a single link to an endpoint station object.
     */
    EndpointStationModel realmGet$endpoint();
    void realmSet$endpoint(EndpointStationModel value);
}
