/*
 * Holds the account JSON as a mutable Jackson bean: identity strings, two boolean flags, one
 * nested object per role and a vehicle list. Every property maps to the JSON key of the same name
 * through its getter and setter, and keys this class does not declare are ignored. Nothing here
 * checks that the nested objects agree with accountType.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Account as the cloud returns it (/user, /device/peering). neropUpdate asks the app to send a CSR
 * so that a NEROP certificate can be issued.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountRemote {

    private String id;
    private String authorization;
    private String firstName;
    private String lastName;
    private String name;
    private String accountType;
    /**
     * Primitive, so an account JSON without enabled deserialises as false rather than failing or
     * staying unknown.
     */
    private boolean enabled;
    private String immatriculation;
    /**
     * Stored exactly as received; no length or format check is made here.
     */
    private String vin;
    /**
     * Customer and the other nested role objects below stay null when the JSON omits them or sends
     * null, so callers must test each one before use.
     */
    private Customer customer;
    private VehicleDescription vehicleDescription;
    private NEROPAccount neropAccount;
    /**
     * Primitive like enabled: a missing key reads as false.
     */
    private boolean neropUpdate;
    private Fleet fleet;
    private TechnicalTeam technicalTeam;
    private ServiceProvider serviceProvider;
    /**
     * The property is named stationOperator, so the JSON key it reads and writes is
     * stationOperator, not operator.
     */
    private Operator stationOperator;
    private StationMaker stationMaker;
    /**
     * Protected rather than private, so subclasses can read and replace the list directly without
     * the setter; Jackson still fills it through setVehicles.
     */
    protected List<Vehicle> vehicles;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getImmatriculation() {
        return immatriculation;
    }

    public void setImmatriculation(String immatriculation) {
        this.immatriculation = immatriculation;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public VehicleDescription getVehicleDescription() {
        return vehicleDescription;
    }

    public void setVehicleDescription(VehicleDescription vehicleDescription) {
        this.vehicleDescription = vehicleDescription;
    }

    public NEROPAccount getNeropAccount() {
        return neropAccount;
    }

    public void setNeropAccount(NEROPAccount neropAccount) {
        this.neropAccount = neropAccount;
    }

    public boolean isNeropUpdate() {
        return neropUpdate;
    }

    public void setNeropUpdate(boolean neropUpdate) {
        this.neropUpdate = neropUpdate;
    }

    public Fleet getFleet() {
        return fleet;
    }

    public void setFleet(Fleet fleet) {
        this.fleet = fleet;
    }

    public TechnicalTeam getTechnicalTeam() {
        return technicalTeam;
    }

    public void setTechnicalTeam(TechnicalTeam technicalTeam) {
        this.technicalTeam = technicalTeam;
    }

    public ServiceProvider getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(ServiceProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public Operator getStationOperator() {
        return stationOperator;
    }

    public void setStationOperator(Operator stationOperator) {
        this.stationOperator = stationOperator;
    }

    public StationMaker getStationMaker() {
        return stationMaker;
    }

    public void setStationMaker(StationMaker stationMaker) {
        this.stationMaker = stationMaker;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's add or remove changes this
     * account's vehicles.
     */
    public List<Vehicle> getVehicles() {
        return vehicles;
    }

    /**
     * Keeps the given reference; passing null leaves the account with no list at all, not an empty
     * one.
     */
    public void setVehicles(List<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }
}
