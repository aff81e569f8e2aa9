/*
 * Persists an access controller in Realm with its identifiers, display texts and a linked list of
 * gates, and converts it into the API AccessController object, turning each stored gate into its
 * API form through GateModel.toPojo.
 */
package com.calnorex.mobile.app.data.models;

import com.calnorex.mobile.app.api.pojo.AccessController;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;

public class AccessControllerModel extends RealmObject {

    private String neropId;
    private String name;
    private String label;
    /**
     * Realm link list to the controller's gate records, read through getGates and walked in stored
     * order by toPojo.
     */
    RealmList<GateModel> gates;

    public AccessControllerModel() {
    }

    public String getNeropId() {
        return neropId;
    }

    public void setNeropId(String neropId) {
        this.neropId = neropId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public RealmList<GateModel> getGates() {
        return gates;
    }

    public void setGates(RealmList<GateModel> gates) {
        this.gates = gates;
    }

    public AccessController toPojo() {
        AccessController accessController= new AccessController();
        accessController.setNeropId(this.getNeropId());
        accessController.setName(this.getName());
        accessController.setLabel(this.getLabel());
        // A null gate list leaves the API object's gates unset by this method, while an empty
        // stored list yields an empty ArrayList, so the two cases stay distinguishable.
        if (this.getGates() != null) {
            accessController.setGates(new ArrayList<>());
            for (GateModel gate: this.getGates()) {
                accessController.getGates().add(gate.toPojo());
            }
        }
        return accessController;
    }
}
