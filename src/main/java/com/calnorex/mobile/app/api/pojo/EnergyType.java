/*
 * Jackson-mapped energy type that carries only a name, plus two static lookups from numeric codes
 * to labels.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EnergyType {


    private String name;


    public EnergyType(){

    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * Only energyType 1 is mapped. Any other type, or any subtype outside 1 to 7, returns null.
     * Subtypes 1 and 6 both give "200".
     */
    public static String extractName(int energyType, int subType) {
        String label = null;
        switch (energyType){
            case 1:
                switch (subType) {
                    case 1:
                        label = "200";
                        break;
                    case 2:
                        label = "350";
                        break;
                    case 3:
                        label = "500";
                        break;
                    case 4:
                        label = "700";
                        break;
                    case 5:
                        label = "350HF";
                        break;
                    case 7:
                        label = "300";
                        break;
                    case 6:
                        label = "200";
                        break;
                }
                break;
        }

        return label;
    }


    /**
     * Returns "H2" for code 1 and null for every other code.
     */
    public static String extractEnergy(int energyType) {
        String label = null;
        switch (energyType){
            case 1:
                label = "H2";
                break;
        }

        return label;
    }
}
