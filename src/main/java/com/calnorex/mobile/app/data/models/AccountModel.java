/*
 * Stores an account in Realm as mostly flat columns plus links to operator, maker, service
 * provider, NEROP account, session and fleet records, and rebuilds the nested API AccountLocal
 * from them in toPojo. Flat fields such as customerName, technicalTeamName and vehicleMainEnergy
 * stand in for whole nested API objects: toPojo creates the nested object only when that field is
 * non-null, then fills it from the related flat fields and lists. Linked models convert through
 * their own toPojo methods, while session fields are copied one by one.
 */
package com.calnorex.mobile.app.data.models;

import com.calnorex.mobile.app.api.constants.BillingMethod;
import com.calnorex.mobile.app.api.pojo.AccountLocal;
import com.calnorex.mobile.app.api.pojo.Customer;
import com.calnorex.mobile.app.api.pojo.CustomerType;
import com.calnorex.mobile.app.api.pojo.EnergyType;
import com.calnorex.mobile.app.api.pojo.Fleet;
import com.calnorex.mobile.app.api.pojo.PaymentMethod;
import com.calnorex.mobile.app.api.pojo.StationMakerModel;
import com.calnorex.mobile.app.api.pojo.StationSessionResume;
import com.calnorex.mobile.app.api.pojo.TechnicalTeam;
import com.calnorex.mobile.app.api.pojo.VehicleDescription;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

public class AccountModel extends RealmObject {

    /**
     * Realm primary key, so the id value is unique among stored AccountModel records.
     */
    @PrimaryKey
    String id;
    String peeringId;
    String kid;
    String name;
    String  authorization;
    String  type;
    String  firstName;
    String  lastName;
    String  vin;
    String  immatriculation;
    boolean enabled;
    boolean enableNotifications;
    boolean  driverSelection;
    boolean customerPaymentReady;
    boolean customerTermsOfServiceReady;
    /**
     * Together with driverSelection, this feeds the API Fleet only while the fleet link is null,
     * because toPojo replaces that Fleet when a FleetModel is linked.
     */
    String fleetName;
    /**
     * A non-null customer name is what makes toPojo build a Customer; while it is null, the
     * support phone, billing method, customer type, readiness flags, allowed energies and payment
     * methods are all left out of the result.
     */
    String customerName;
    String customerSupportPhone;
    /**
     * Holds a BillingMethod constant name as text; toPojo maps a null or unrecognised value to
     * REFILL.
     */
    String customerBillingMethod;
    /**
     * Only the team name is stored, so toPojo rebuilds a TechnicalTeam carrying just this name.
     */
    String technicalTeamName;
    String stationOperatorName;
    String stationMakerName;
    /**
     * Controls the vehicle description: without a main energy, toPojo builds no VehicleDescription
     * and also drops vehicleAlternativeEnergies.
     */
    String vehicleMainEnergy;
    /**
     * Numeric code that toPojo passes to CustomerType.valueFor.
     */
    int customerType;
    RealmList<String> vehicleAlternativeEnergies;
    /**
     * Energy names, each turned into an EnergyType on the Customer by toPojo.
     */
    RealmList<String> allowedEnergies;
    /**
     * Station identifiers kept as plain strings; toPojo copies them into a new ArrayList, so the
     * API object does not hold this RealmList itself.
     */
    RealmList<String> favoriteStations;
    /**
     * Converted field by field into PaymentMethod objects on the Customer, so they reach the API
     * object only when customerName is set.
     */
    RealmList<PaymentMethodModel> paymentMethods;
    NEROPAccountModel neropAccount;
    StationMakerModel maker;
    OperatorModel operator;
    ServiceProviderModel serviceProvider;
    /**
     * Flattened by toPojo into a StationSessionResume by copying station id, session id,
     * authorization and date.
     */
    SessionModel session;
    FleetModel fleet;


    public AccountModel() {
    }

    public FleetModel getFleet() {
        return fleet;
    }

    public void setFleet(FleetModel fleet) {
        this.fleet = fleet;
    }

    public boolean isDriverSelection() {
        return driverSelection;
    }

    public void setDriverSelection(boolean driverSelection) {
        this.driverSelection = driverSelection;
    }


    public OperatorModel getOperator() {
        return operator;
    }

    public void setOperator(OperatorModel operator) {
        this.operator = operator;
    }

    public StationMakerModel getMaker() {
        return maker;
    }

    public void setMaker(StationMakerModel maker) {
        this.maker = maker;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPeeringId() {
        return peeringId;
    }

    public void setPeeringId(String peeringId) {
        this.peeringId = peeringId;
    }

    public String getKid() {
        return kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getImmatriculation() {
        return immatriculation;
    }

    public void setImmatriculation(String immatriculation) {
        this.immatriculation = immatriculation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFleetName() {
        return fleetName;
    }

    public void setFleetName(String fleetName) {
        this.fleetName = fleetName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerSupportPhone() {
        return customerSupportPhone;
    }

    public void setCustomerSupportPhone(String customerSupportPhone) {
        this.customerSupportPhone = customerSupportPhone;
    }

    public ServiceProviderModel getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(ServiceProviderModel serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public SessionModel getSession() {
        return session;
    }

    public void setSession(SessionModel session) {
        this.session = session;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<String> getAllowedEnergies() {
        return allowedEnergies;
    }

    public void setAllowedEnergies(RealmList<String> allowedEnergies) {
        this.allowedEnergies = allowedEnergies;
    }

    public String getVehicleMainEnergy() {
        return vehicleMainEnergy;
    }

    public void setVehicleMainEnergy(String vehicleMainEnergy) {
        this.vehicleMainEnergy = vehicleMainEnergy;
    }

    public RealmList<String> getVehicleAlternativeEnergies() {
        return vehicleAlternativeEnergies;
    }

    public void setVehicleAlternativeEnergies(RealmList<String> vehicleAlternativeEnergies) {
        this.vehicleAlternativeEnergies = vehicleAlternativeEnergies;
    }

    public RealmList<String> getFavoriteStations() {
        return favoriteStations;
    }

    public void setFavoriteStations(RealmList<String> favoriteStations) {
        this.favoriteStations = favoriteStations;
    }

    public boolean isEnableNotifications() {
        return enableNotifications;
    }

    public void setEnableNotifications(boolean enableNotifications) {
        this.enableNotifications = enableNotifications;
    }

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public boolean isCustomerPaymentReady() {
        return customerPaymentReady;
    }

    public void setCustomerPaymentReady(boolean customerPaymentReady) {
        this.customerPaymentReady = customerPaymentReady;
    }

    public boolean isCustomerTermsOfServiceReady() {
        return customerTermsOfServiceReady;
    }

    public void setCustomerTermsOfServiceReady(boolean customerTermsOfServiceReady) {
        this.customerTermsOfServiceReady = customerTermsOfServiceReady;
    }

    public RealmList<PaymentMethodModel> getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(RealmList<PaymentMethodModel> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public String getCustomerBillingMethod() {
        return customerBillingMethod;
    }

    public void setCustomerBillingMethod(String customerBillingMethod) {
        this.customerBillingMethod = customerBillingMethod;
    }




    public NEROPAccountModel getNeropAccount() {
        return neropAccount;
    }

    public void setNeropAccount(NEROPAccountModel neropAccount) {
        this.neropAccount = neropAccount;
    }

    public String getStationOperatorName() {
        return stationOperatorName;
    }

    public void setStationOperatorName(String stationOperatorName) {
        this.stationOperatorName = stationOperatorName;
    }

    public String getStationMakerName() {
        return stationMakerName;
    }

    public void setStationMakerName(String stationMakerName) {
        this.stationMakerName = stationMakerName;
    }

    public String getTechnicalTeamName() {
        return technicalTeamName;
    }

    public void setTechnicalTeamName(String technicalTeamName) {
        this.technicalTeamName = technicalTeamName;
    }

    /**
     * Builds a new AccountLocal on each call: scalar fields are copied first, nested objects
     * follow, and every step guarded by a null check leaves its API property unset by this method
     * when the stored value is null.
     */
    public AccountLocal toPojo() {
        AccountLocal accountPojo = new AccountLocal();
        accountPojo.setAuthorization(this.getAuthorization());
        accountPojo.setEnabled(this.isEnabled());
        accountPojo.setFirstName(this.getFirstName());
        accountPojo.setId(this.getId());
        accountPojo.setName(this.getName());
        accountPojo.setImmatriculation(this.getImmatriculation());
        accountPojo.setKid(this.getKid());
        accountPojo.setLastName(this.getLastName());
        accountPojo.setPeeringId(this.getPeeringId());
        accountPojo.setAccountType(this.getType());
        accountPojo.setVin(this.getVin());

        // A Fleet is created here from the flat fleet columns in every case, so the result has a
        // fleet even with no linked FleetModel; the block at the end may replace it.
        accountPojo.setFleet(new Fleet());
        accountPojo.getFleet().setName(this.getFleetName());
        accountPojo.getFleet().setDriverSelection(this.isDriverSelection());

        if (this.getServiceProvider() != null)
            accountPojo.setServiceProvider(this.getServiceProvider().toPojo());

        // Linked records convert through their own toPojo; a null link leaves the matching API
        // property unset here.
        if (this.getOperator() != null)
            accountPojo.setStationOperator(this.getOperator().toPojo());

        if (this.getMaker() != null)
            accountPojo.setStationMaker(this.getMaker().toPojo());

        if (this.getNeropAccount() != null)
            accountPojo.setNeropAccount(this.getNeropAccount().toPojo());

        // The session is copied field by field into a new StationSessionResume instead of through
        // a SessionModel conversion, so any new session field needs its own line here.
        if (this.getSession() != null) {
            accountPojo.setStationSessionResume(new StationSessionResume());
            accountPojo.getStationSessionResume().setStationId(this.getSession().getStationId());
            accountPojo.getStationSessionResume().setSessionId(this.getSession().getSessionId());
            accountPojo.getStationSessionResume().setAuthorization(this.getSession().getAuthorization());
            accountPojo.getStationSessionResume().setDate(this.getSession().getDate());
        }

        // Only the name is restored, so a TechnicalTeam appears in the result only when a name was
        // stored.
        if (this.getTechnicalTeamName() != null) {
            TechnicalTeam technicalTeam= new TechnicalTeam();
            technicalTeam.setName(this.getTechnicalTeamName());
            accountPojo.setTechnicalTeam(technicalTeam);
        }

        if (this.getCustomerName() != null) {
            Customer customer = new Customer();
            accountPojo.setCustomer(customer);
            customer.setName(this.getCustomerName());
            customer.setSupportPhone(this.getCustomerSupportPhone());
            customer.setType(CustomerType.valueFor(this.getCustomerType()));
            // Enum.valueOf throws on null or on text that names no constant, and the catch turns
            // either case into REFILL; for example, a stored null or a misspelt name both yield
            // REFILL.
            try {
                customer.setBillingMethod(BillingMethod.valueOf(this.getCustomerBillingMethod()));
            } catch (Exception e) {
                customer.setBillingMethod(BillingMethod.REFILL);
            }
            customer.setPaymentReady(this.isCustomerPaymentReady());
            customer.setTermsOfServiceReady(this.isCustomerTermsOfServiceReady());
            // Each stored energy name becomes a new EnergyType holding only that name, appended in
            // stored order.
            if (this.getAllowedEnergies() != null) {
                for (String energies : this.getAllowedEnergies()) {
                    EnergyType energyType = new EnergyType();
                    energyType.setName(energies);
                    customer.getAllowedEnergies().add(energyType);
                }
            }
            if (this.getPaymentMethods() != null) {
                // Copies id, type, brand, country, last four digits, expiry month and year, and
                // the default flag one by one, so a field added to PaymentMethodModel also needs a
                // line here to reach the API object.
                for (PaymentMethodModel methodModel: this.getPaymentMethods()) {
                    PaymentMethod paymentMethod = new PaymentMethod();
                    paymentMethod.setId(methodModel.getId());
                    paymentMethod.setType(methodModel.getType());
                    paymentMethod.setBrand(methodModel.getBrand());
                    paymentMethod.setCountry(methodModel.getCountry());
                    paymentMethod.setLast4(methodModel.getLast4());
                    paymentMethod.setExpMonth(methodModel.getExpMonth());
                    paymentMethod.setExpYear(methodModel.getExpYear());
                    paymentMethod.setDefaultPaymentMethod(methodModel.getDefaultPaymentMethod());
                    customer.getPaymentMethods().add(paymentMethod);
                }
            }
        }

        if (this.getVehicleMainEnergy() != null) {
            VehicleDescription vehicleDescription = new VehicleDescription();
            EnergyType energyType = new EnergyType();
            energyType.setName(this.getVehicleMainEnergy());
            vehicleDescription.setMainEnergyType(energyType);
            accountPojo.setVehicleDescription(vehicleDescription);

            // Alternative energies are read only inside the main-energy branch, so they are
            // dropped when the main energy is null even if this list has entries.
            if (this.getVehicleAlternativeEnergies() != null)
                for (String energies : this.getVehicleAlternativeEnergies()) {
                    EnergyType energyTypeA = new EnergyType();
                    energyTypeA.setName(energies);
                    vehicleDescription.getAlternativeEnergyType().add(energyTypeA);
                }
        }

        // A null list leaves favorite stations unset by this method, while an empty list yields an
        // empty ArrayList.
        if (this.getFavoriteStations() != null) {
            accountPojo.setFavoriteStations(new ArrayList<String>());
            accountPojo.getFavoriteStations().addAll(this.getFavoriteStations());
        }

        // Copied with no condition, like the scalar fields at the top.
        accountPojo.setEnableNotifications(this.isEnableNotifications());

        // Runs last so that a linked FleetModel replaces the Fleet built from fleetName and
        // driverSelection; for example, fleetName "A" with a linked fleet named "B" yields a fleet
        // named "B", along with that FleetModel's driver selection.
        if (this.getFleet() != null) {
            Fleet fleet = new Fleet();
            fleet.setName(this.getFleet().getName());
            fleet.setDriverSelection(this.getFleet().isDriverSelection());
            accountPojo.setFleet(fleet);
        }
        return accountPojo;
    }
}
