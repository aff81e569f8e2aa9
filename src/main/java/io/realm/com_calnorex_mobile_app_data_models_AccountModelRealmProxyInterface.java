/*
 * Declares the accessor contract for an account record: each persisted field has a realmGet$
 * getter and a realmSet$ setter of the same type. A proxy class fulfils the contract by reading
 * and writing a database row, as the card reader proxy in this document does for its single field.
 * Links to other models appear either as single model references or as RealmList collections, and
 * plain strings can be held in lists as well.
 */
package io.realm;

import com.calnorex.mobile.app.api.pojo.StationMakerModel;
import com.calnorex.mobile.app.data.models.FleetModel;
import com.calnorex.mobile.app.data.models.NEROPAccountModel;
import com.calnorex.mobile.app.data.models.OperatorModel;
import com.calnorex.mobile.app.data.models.PaymentMethodModel;
import com.calnorex.mobile.app.data.models.ServiceProviderModel;
import com.calnorex.mobile.app.data.models.SessionModel;

public interface com_calnorex_mobile_app_data_models_AccountModelRealmProxyInterface {
    public String realmGet$kid();
    public void realmSet$kid(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$customerName();
    public void realmSet$customerName(String value);
    public String realmGet$customerSupportPhone();
    public void realmSet$customerSupportPhone(String value);
    /**
     * Primitive boolean and int pairs can't carry null, unlike the String and model pairs around
     * them; in the card reader proxy the same kind of primitive field is declared required and
     * null JSON input is rejected.
     */
    public boolean realmGet$customerPaymentReady();
    public void realmSet$customerPaymentReady(boolean value);
    public boolean realmGet$customerTermsOfServiceReady();
    public void realmSet$customerTermsOfServiceReady(boolean value);
    public String realmGet$customerBillingMethod();
    public void realmSet$customerBillingMethod(String value);
    public int realmGet$customerType();
    public void realmSet$customerType(int value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$immatriculation();
    public void realmSet$immatriculation(String value);
    public String realmGet$authorization();
    public void realmSet$authorization(String value);
    /**
     * Each of these reference pairs carries one linked model object, in contrast to the RealmList
     * pairs that carry many.
     */
    public OperatorModel realmGet$operator();
    public void realmSet$operator(OperatorModel value);
    public StationMakerModel realmGet$maker();
    public void realmSet$maker(StationMakerModel value);
    public boolean realmGet$enableNotifications();
    public void realmSet$enableNotifications(boolean value);
    /**
     * The payment method list holds linked model objects, while the favorite stations list holds
     * plain strings.
     */
    public RealmList<PaymentMethodModel> realmGet$paymentMethods();
    public void realmSet$paymentMethods(RealmList<PaymentMethodModel> value);
    public RealmList<String> realmGet$favoriteStations();
    public void realmSet$favoriteStations(RealmList<String> value);
    public FleetModel realmGet$fleet();
    public void realmSet$fleet(FleetModel value);
    public boolean realmGet$driverSelection();
    public void realmSet$driverSelection(boolean value);
    public NEROPAccountModel realmGet$neropAccount();
    public void realmSet$neropAccount(NEROPAccountModel value);
    public SessionModel realmGet$session();
    public void realmSet$session(SessionModel value);
    public String realmGet$peeringId();
    public void realmSet$peeringId(String value);
    public String realmGet$vehicleMainEnergy();
    public void realmSet$vehicleMainEnergy(String value);
    /**
     * Energy data is split between one main energy String above and two string lists here.
     */
    public RealmList<String> realmGet$vehicleAlternativeEnergies();
    public void realmSet$vehicleAlternativeEnergies(RealmList<String> value);
    public RealmList<String> realmGet$allowedEnergies();
    public void realmSet$allowedEnergies(RealmList<String> value);
    public String realmGet$vin();
    public void realmSet$vin(String value);
    public String realmGet$stationOperatorName();
    public void realmSet$stationOperatorName(String value);
    public String realmGet$stationMakerName();
    public void realmSet$stationMakerName(String value);
    public String realmGet$technicalTeamName();
    public void realmSet$technicalTeamName(String value);
    public String realmGet$fleetName();
    public void realmSet$fleetName(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    /**
     * serviceProvider is a single linked model like operator and fleet; the enabled flag after it
     * is a plain boolean.
     */
    public ServiceProviderModel realmGet$serviceProvider();
    public void realmSet$serviceProvider(ServiceProviderModel value);
    public boolean realmGet$enabled();
    public void realmSet$enabled(boolean value);
}
