/*
 * Realm-persisted record of one energy price: an id, two price amounts, a currency string and a
 * linked energy type model.
 */
package com.calnorex.mobile.app.data.models.pricing;

import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

public class EnergyPricingModel extends RealmObject {
    @Getter @Setter private String id;
    @Getter @Setter private Double price;
    @Getter @Setter private Double priceHT;
    @Getter @Setter private String currency;
    @Getter @Setter private EnergyTypeModel energyType;
}
