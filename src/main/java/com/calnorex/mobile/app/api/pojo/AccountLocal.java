/*
 * Locally held account that adds device-side data to the inherited remote account fields, such as
 * favourite stations, notification choice and the selected vehicle. merge pulls each listed
 * inherited field from a freshly fetched AccountRemote. It then derives havePaymentMethod from the
 * customer's payment methods and calls initActiveVehicle, so the selection matches the new vehicle
 * list. Fields declared here, such as peeringId, kid, userInfos, favoriteStations and
 * stationSessionResume, are not touched by merge and survive a refresh. Unknown JSON properties
 * are skipped when reading.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountLocal extends AccountRemote {

    private String peeringId;
    private String kid;
    private UserInfos userInfos;
    private boolean enableNotifications;
    /**
     * Derived in merge rather than read from the remote data; it stays false until a merge sees at
     * least one payment method.
     */
    private boolean havePaymentMethod;
    private StationSessionResume stationSessionResume;

    private List<String> favoriteStations;
    /**
     * Selected vehicle, kept by initActiveVehicle as an element of the vehicles list, or null when
     * that list is null or empty.
     */
    private Vehicle activeVehicle;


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

    public UserInfos getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(UserInfos userInfos) {
        this.userInfos = userInfos;
    }

    public StationSessionResume getStationSessionResume() {
        return stationSessionResume;
    }

    public void setStationSessionResume(StationSessionResume stationSessionResume) {
        this.stationSessionResume = stationSessionResume;
    }

    public List<String> getFavoriteStations() {
        return favoriteStations;
    }

    public void setFavoriteStations(List<String> favoriteStations) {
        this.favoriteStations = favoriteStations;
    }

    /**
     * Linear scan using equals. It returns false when the id is null, when the favourites list is
     * null and when the list is empty. A duplicate in the list changes nothing, because the first
     * match already returns true.
     */
    public boolean isFavoriteStation(String stationId) {
        if(stationId != null && favoriteStations!=null) {
            for(String s : favoriteStations) {
                if(stationId.equals(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isEnableNotifications() {
        return enableNotifications;
    }

    public void setEnableNotifications(boolean enableNotifications) {
        this.enableNotifications = enableNotifications;
    }

    public boolean isHavePaymentMethod() {
        return havePaymentMethod;
    }

    public void setHavePaymentMethod(boolean havePaymentMethod) {
        this.havePaymentMethod = havePaymentMethod;
    }

    public Vehicle getActiveVehicle() {
        return activeVehicle;
    }

    public void setActiveVehicle(Vehicle activeVehicle) {
        this.activeVehicle = activeVehicle;
    }

    /**
     * Each listed remote value goes through the matching inherited setter as it is, nulls
     * included, so a null in the remote data reaches the local account.
     */
    public void merge(AccountRemote remote) {
        setId(remote.getId());
        setAuthorization(remote.getAuthorization());
        setCustomer(remote.getCustomer());
        setFirstName(remote.getFirstName());
        setLastName(remote.getLastName());
        setEnabled(remote.isEnabled());
        setImmatriculation(remote.getImmatriculation());
        setVin(remote.getVin());
        setName(remote.getName());
        setAccountType(remote.getAccountType());
        setVehicleDescription(remote.getVehicleDescription());
        setNeropAccount(remote.getNeropAccount());
        setNeropUpdate(remote.isNeropUpdate());
        setFleet(remote.getFleet());
        setTechnicalTeam(remote.getTechnicalTeam());
        setServiceProvider(remote.getServiceProvider());
        setStationOperator(remote.getStationOperator());
        setStationMaker(remote.getStationMaker());
        setVehicles(remote.getVehicles());
        // At least one payment method gives true. A null customer, a null list or an empty list
        // all give false, so no stale true survives from before the merge.
        if (remote.getCustomer() != null && remote.getCustomer().getPaymentMethods() != null) {
            setHavePaymentMethod(remote.getCustomer().getPaymentMethods().size() > 0);
        } else {
            setHavePaymentMethod(false);
        }
        // Must run after setVehicles, so the selection is checked against the vehicle list just
        // received and not the old one.
        initActiveVehicle();
    }

    /**
     * Keeps activeVehicle pointing into the current vehicles list, matching by id rather than by
     * reference. Example with vehicles [A id 1, B id 2]: a null selection becomes A, and a
     * selection with id 2 is replaced by the list's own B object. A selection with id 3 falls back
     * to A, and a null or empty list clears the selection. With a null selection and an empty
     * list, it stays null.
     */
    public void initActiveVehicle() {
        if(activeVehicle==null) {
            // first time
            if(this.vehicles!=null && this.vehicles.size()>0) {
                activeVehicle = this.vehicles.get(0);
            }
        } else {
            if(this.vehicles!=null && this.vehicles.size()>0) {
                Vehicle activeV = null;
                for(Vehicle v : this.vehicles) {
                    // getId is called on each vehicle and on the current selection, so both need
                    // non-null ids for this comparison to run.
                    if(v.getId().equals(activeVehicle.getId())) {
                        activeV = v;
                        break;
                    }
                }
                if(activeV==null) {
                    // vehicle dont exist anymore
                    activeV = this.vehicles.get(0);
                }
                // The stored object always comes from the new list, so later reads see the
                // refreshed vehicle data rather than the earlier copy.
                activeVehicle = activeV;
            } else {
                // With no vehicles left, the selection is dropped instead of keeping one that is
                // no longer in the list.
                activeVehicle = null;
            }
        }
    }

    /**
     * Prints the account type and id joined by a colon; StringBuffer appends an unset part as the
     * text null.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(getAccountType()).append(":").append(getId());
        return sb.toString();
    }
}
