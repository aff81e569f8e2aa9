/*
 * Upgrades the app's stored Realm database one schema version at a time, from version 60 onward,
 * inside a single migrate callback. Each step is a block guarded by an exact match on oldVersion.
 * A step edits the schema taken from the DynamicRealm by creating classes, adding, renaming or
 * removing fields, and linking classes, and may rewrite stored objects through transform. It then
 * raises oldVersion so the next block matches within the same call. A database at any covered
 * version therefore runs every later step in ascending order, and later steps depend on classes
 * and fields created by earlier ones.
 */
package com.calnorex.mobile.app.data.migrations;

import com.calnorex.mobile.app.api.constants.AuthorityType;
import com.calnorex.mobile.app.api.constants.BillingMethod;
import com.calnorex.mobile.app.api.constants.SecureConnexionTarget;
import com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmList;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;
import java.util.UUID;

/**
 * Realm invokes this migration when the stored schema version is older than the configured one.
 * The class holds no fields, so the only progress marker is the local oldVersion inside migrate.
 */
public class DataMigration implements RealmMigration {

    /**
     * A step runs only if the block before it left oldVersion equal to that step's number. Blocks
     * must therefore stay in ascending order and must not be reordered. A stored version below 60
     * matches no block and leaves the schema as it is.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();

        /************************************************
         // Migrate to version 60: Add new logs mechanism
         ************************************************/
        if (oldVersion == 60) {

            // schema.get("AccountModel") must return an existing class, so the account class has
            // to be present before this step. Each log then holds a single link back to its
            // account.
            schema.create("LogModel")
                    .addField("date", Date.class)
                    .addField("level", int.class)
                    .addField("content", String.class)
                    .addRealmObjectField("account", schema.get("AccountModel"));

            // Sync backups use the same layout as logs: string data plus an account link. Its key
            // field only becomes a primary key in the step for version 63.
            schema.create("SyncBackupModel")
                    .addField("key", String.class)
                    .addField("endpoint", String.class)
                    .addField("payload", String.class)
                    .addRealmObjectField("account", schema.get("AccountModel"));

            // Add favorite stations to account
            schema.get("AccountModel").addRealmListField("favoriteStations", String.class);

            // Add push token to app
            schema.get("AppModel").addField("pushToken", String.class);

            // Add notification and location auth request states to app
            schema.get("AppModel").addField("userNotificationState", int.class);
            // Both state fields are primitive ints with no transform. Existing app rows therefore
            // start with Realm's default of 0 for each.
            schema.get("AppModel").addField("authNotificationState", int.class);
            // The field name is used exactly as spelled here. Model classes must use the same
            // spelling, or Realm reports a schema mismatch.
            schema.get("AppModel").addField("authLocatisationState", int.class);

            // Raising the version here lets the version 61 block match next, in the same call.
            oldVersion++;
        }

        /************************************************
         // Migrate to version 61: Add new notification setting and default value to true
         ************************************************/
        if (oldVersion == 61) {

            // A primitive boolean field cannot be null and starts as false on existing rows. The
            // transform that follows visits every stored account and sets true, which is what
            // makes true the effective default.
            schema.get("AccountModel")
                    .addField("enableNotifications", boolean.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // Runs once per stored AccountModel object. It overwrites the false
                            // the new column was given when it was added.
                            obj.set("enableNotifications", true);
                        }
                    });


            // Each block ends the same way. Without this increment the version 62 block would not
            // match and the chain would stop here.
            oldVersion++;
        }

        /************************************************
         // Migrate to version 62: Add date, counter and sync state to sync backup
         ************************************************/
        if (oldVersion == 62) {

            // The three fields go to the class created in the version 60 step, so this step cannot
            // run before that one.
            schema.get("SyncBackupModel")
                    .addField("date", Date.class);
            // The boxed Integer type makes counter nullable, so existing backups hold null here
            // rather than 0.
            schema.get("SyncBackupModel")
                    .addField("counter", Integer.class);
            // The primitive boolean is non-null, so existing backups read false.
            schema.get("SyncBackupModel")
                    .addField("syncIng", boolean.class);


            oldVersion++;
        }


        /************************************************
         // Migrate to version 63: Add primary key to sync backup
         ************************************************/
        if (oldVersion == 63) {

            // Declaring key as the primary key needs distinct key values across stored backups,
            // since Realm enforces uniqueness on primary keys.
            schema.get("SyncBackupModel")
                    .addPrimaryKey("key");

            oldVersion++;
        }

        /************************************************
         // Migrate to version 64: Add primary key id to log
         ************************************************/
        if (oldVersion == 64) {

            // The order matters. The id column is added empty, then each stored log gets its own
            // random UUID string, and only after that is id declared the primary key. Without the
            // transform, every existing log would share the same empty id and the uniqueness rule
            // of the primary key could not be met.
            schema.get("LogModel")
                    .addField("id", String.class)
                    .transform(obj -> obj.setString("id", UUID.randomUUID().toString()))
                    .addPrimaryKey("id");

            oldVersion++;
        }


        /************************************************
         // Migrate to version 65: Add msgId  to log
         ************************************************/
        if (oldVersion == 65) {

            // Only adds a nullable string column. The next step removes it again.
            schema.get("LogModel")
                    .addField("msgId", String.class);

            oldVersion++;
        }

        /************************************************
         // Migrate to version 66: Remove msgId from log
         ************************************************/
        if (oldVersion == 66) {

            // Removing the column drops any values stored under msgId in the version 65 step.
            schema.get("LogModel")
                    .removeField("msgId");

            oldVersion++;
        }

        /************************************************
         // Migrate to version 67: Add capabilities to dispenser
         ************************************************/
        if (oldVersion == 67) {

            // Each capability is a boxed Boolean, so it can be null as well as true or false.
            schema.create("CapabilitiesModel")
                    .addField("unlock", Boolean.class)
                    .addField("start", Boolean.class)
                    .addField("stop", Boolean.class)
                    .addField("nozzlePosition", Boolean.class);

            // Existing dispensers get a null capabilities link until new data sets one.
            schema.get("DispenserModel")
                    .addRealmObjectField("capabilities", schema.get("CapabilitiesModel"));

            oldVersion++;
        }

        /************************************************
         // Migrate to version 68: Add specific user settings
         ************************************************/
        if (oldVersion == 68) {

            // All three columns are added before the single transform. The transform writes them
            // together for every stored account.
            schema.get("AccountModel")
                    .addField("customerType", int.class)
                    .addField("customerPaymentReady", boolean.class)
                    .addField("customerTermsOfServiceReady", boolean.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // Sets customerType to 0 on every existing account. The version 71
                            // step reads this value to choose a billing method.
                            obj.set("customerType", 0);
                            obj.set("customerPaymentReady", true);
                            // Existing accounts are treated as having both payment and terms of
                            // service ready, so they are not sent through those steps again.
                            obj.set("customerTermsOfServiceReady", true);
                        }
                    });


            oldVersion++;
        }

        /************************************************
         // Migrate to version 69: Add payment methods
         ************************************************/
        if (oldVersion == 69) {

            // The id is declared primary at creation, so each payment method is unique by id. The
            // card fields use boxed Integer and can be null.
            schema.create("PaymentMethodModel")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("brand", String.class)
                    .addField("type", String.class)
                    .addField("country", String.class)
                    .addField("last4", String.class)
                    .addField("expMonth", Integer.class)
                    .addField("expYear", Integer.class);

            // Accounts hold an ordered list of payment method objects. Existing accounts start
            // with an empty list.
            schema.get("AccountModel")
                    .addRealmListField("paymentMethods", schema.get("PaymentMethodModel"));

            oldVersion++;
        }

        /************************************************
         // Migrate to version 70: Add default payment method flag
         ************************************************/
        if (oldVersion == 70) {

            // The flag is a boxed Boolean, so existing payment methods hold null rather than
            // false.
            schema.get("PaymentMethodModel")
                    .addField("defaultPaymentMethod", Boolean.class);

            oldVersion++;
        }

        /************************************************
         // Migrate to version 71: Add customer billing method
         ************************************************/
        if (oldVersion == 71) {

            // Billing methods are stored as enum name strings, not ordinals. Reading them back
            // depends on the BillingMethod constant names staying the same.
            schema.get("AccountModel")
                    .addField("customerBillingMethod", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // The transform reads customerType, added in the version 68 step, so
                            // that step must run first. An account with customerType 1 gets
                            // "REFILL"; any other value, including the default 0, gets "NONE".
                            if(obj.getInt("customerType") == 1){
                                obj.set("customerBillingMethod", BillingMethod.REFILL.name());
                            }else{
                                obj.set("customerBillingMethod", BillingMethod.NONE.name());
                            }
                        }
                    });

            oldVersion++;
        }

        /************************************************
         // Migrate to version 72: Add custom request state
         ************************************************/
        if (oldVersion == 72) {

            // The transform writes false explicitly, which is also the value a new primitive
            // boolean column holds.
            schema.get("AppModel")
                    .addField("locationAccessPermissionRequested", boolean.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.set("locationAccessPermissionRequested", false);
                        }
                    });

            oldVersion++;
        }

        /************************************************
         // Migrate to version 73: Add currency to refill history
         *************************************************/
        if (oldVersion == 73) {

            // Both fields are nullable: boxed Float and String. Existing refills keep null for
            // amount and currency.
            schema.get("RefillHistoryModel")
                    .addField("chargeAmount", Float.class)
                    .addField("chargeCurrency", String.class);

            oldVersion++;
        }

        /************************************************
         // Migrate to version 74: Add onboarding done setting
         *************************************************/
        if (oldVersion == 74) {

            // No transform here, so existing app rows read false and onboarding counts as not
            // done.
            schema.get("AppModel")
                    .addField("onBoardingDone", boolean.class);

            oldVersion++;
        }

        /************************************************
         // Migrate to version 75: Add station events and files
         *************************************************/
        if (oldVersion == 75) {

            // The event type is a string for now. The version 93 step replaces it with an int
            // column of the same name.
            schema.create("StationEventModel")
                    .addField("start", Date.class)
                    .addField("end", Date.class)
                    .addField("type", String.class)
                    .addField("stationState", String.class)
                    .addField("technicianOnSite", boolean.class);

            // FileModel only carries a url. The version 77 step links files to stations as
            // pictures.
            schema.create("FileModel")
                    .addField("url", String.class);

            oldVersion++;
        }
        /************************************************
         // Migrate to version 76: Add access type to station
         *************************************************/
        if (oldVersion == 76) {

            // The transform sets 0 on every existing station, the same value the int column
            // already starts with.
            schema.get("StationModel")
                    .addField("accessType", int.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.set("accessType", 0);
                        }
                    });

            oldVersion++;
        }

        /************************************************
         // Migrate to version 77: Add new station properties
         *************************************************/
        if (oldVersion == 77) {

            // Both list fields point to classes created in the version 75 step. paymentTypes is a
            // list of plain strings, not of objects.
            schema.get("StationModel")
                    .addField("additionalAddress", String.class)
                    .addRealmListField("events", schema.get("StationEventModel"))
                    .addRealmListField("pictures", schema.get("FileModel"))
                    .addRealmListField("paymentTypes", String.class)
                    .addField("openingHours", String.class);

            oldVersion++;
        }

        /************************************************
         // Migrate to version 78: Add NEROP Models
         *************************************************/
        if (oldVersion == 78) {

            // The created schema is kept in a local variable so the account class in this same
            // block can declare a list of it.
            RealmObjectSchema neropRoamingCertificatesSchema = schema.create("NEROPRoamingCertificateModel")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("certificate", String.class)
                    .addField("roamingProvider", String.class);

            // Each NEROP account holds its own certificates and a list of roaming certificates.
            schema.create("NEROPAccountModel")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("certificate", String.class)
                    .addField("mspCertificate", String.class)
                    .addRealmListField("roamingCertificates", neropRoamingCertificatesSchema);


            // Links one NEROP account to each app account. Existing accounts start with a null
            // link.
            schema.get("AccountModel")
                    .addRealmObjectField("neropAccount", schema.get("NEROPAccountModel"));

            oldVersion++;
        }


        /************************************************
         // Migrate to version 79: Add nerop and bluetooth params to station and dispensers
         *************************************************/
        if (oldVersion == 79) {

            // The same two fields are added to stations and to dispensers, so both carry a NEROP
            // id and a Bluetooth flag.
            schema.get("StationModel")
                    .addField("neropId", String.class)
                    .addField("bluetoothReady", boolean.class);


            schema.get("DispenserModel")
                    .addField("neropId", String.class)
                    .addField("bluetoothReady", boolean.class);


            oldVersion++;
        }

        /************************************************
         // Migrate to version 80: Add Authority to NEROP account
         *************************************************/
        if (oldVersion == 80) {

            // renameField keeps the stored mspCertificate values under the new name
            // authorityCertificate instead of dropping them. The two new authority fields are then
            // filled by the transform.
            schema.get("NEROPAccountModel")
                    .addField("authorityId", String.class)
                    .addField("authorityType", int.class)
                    .renameField("mspCertificate", "authorityCertificate")
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // Every existing NEROP account gets the same fixed authority id
                            // string.
                            obj.set("authorityId", "sp.fr.airliquide");
                            // The authority type is stored as the int raw value of the
                            // AuthorityType constant, not as its name.
                            obj.set("authorityType", AuthorityType.msp.getRawValue());
                        }
                    });

            oldVersion++;
        }

        /************************************************
         // Migrate to version 81: Add technical team name to account
         *************************************************/
        if (oldVersion == 81) {

            // Three nullable strings are added with no transform, so existing accounts hold null
            // for each.
            schema.get("AccountModel")
                    .addField("technicalTeamName", String.class)
                    .addField("stationOperatorName", String.class)
                    .addField("stationMakerName", String.class);

            oldVersion++;
        }

        /************************************************
         // Migrate to version 82: Add DispenserKeys
         *************************************************/
        if (oldVersion == 82) {

            // A key belongs to an account and is matched to a device by neropId. The public key is
            // stored as a string.
            schema.create("DispenserKeyModel")
                    .addRealmObjectField("account", schema.get("AccountModel"))
                    .addField("neropId", String.class)
                    .addField("publicKey", String.class);

            oldVersion++;
        }

        /************************************************
         // Migrate to version 83: Add DispenserKeys token field
         *************************************************/
        if (oldVersion == 83) {

            // A nullable token column on each key. Existing keys hold null.
            schema.get("DispenserKeyModel")
                    .addField("token", String.class);

            oldVersion++;
        }

        /************************************************
         // Migrate to version 84: Add VehicleModel
         *************************************************/
        if (oldVersion == 84) {

            // The class name VehicleModelModel is used as it stands: VehicleModel is the name of
            // the vehicle class created just below. Catalogue entries are unique by key.
            schema.create("VehicleModelModel")
                    .addField("key", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("brand", String.class)
                    .addField("tankVolume", Integer.class);

            // Each vehicle links to one account and one catalogue entry. Its id is the primary
            // key.
            schema.create("VehicleModel")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addRealmObjectField("account", schema.get("AccountModel"))
                    .addRealmObjectField("vehicleModel", schema.get("VehicleModelModel"))
                    .addField("name", String.class)
                    .addField("immatriculation", String.class);

            // This link needs the VehicleModel class created two statements above, so the order
            // inside this block matters.
            schema.get("RefillHistoryModel")
                    .addRealmObjectField("vehicle", schema.get("VehicleModel"));

            oldVersion++;
        }

        /************************************************
         // Migrate to version 85: Add Current Energy in Vehicle Model
         *************************************************/
        if (oldVersion == 85) {

            // alternativeEnergies is a list of strings, while mainEnergy is a single string.
            schema.get("VehicleModelModel")
                    .addField("mainEnergy", String.class)
                    .addRealmListField("alternativeEnergies", String.class);

            oldVersion++;
        }

        /************************************************
         // Migrate to version 86: No schema change
         *************************************************/
        if (oldVersion == 86) {

            // The version number advances with no schema change, so the chain still reaches the
            // version 88 block.
            oldVersion++;
        }

        /************************************************
         // Migrate to version 87: None
         *************************************************/
        if (oldVersion == 87) {
            // Also a pass-through step. Without it the chain would stop at 87.
            oldVersion++;
        }
        /************************************************
         // Migrate to version 88: Add bill id and type to refill history
         *************************************************/
        if (oldVersion == 88) {
            // Both bill fields are nullable strings. Existing refills hold null.
            schema.get("RefillHistoryModel")
                    .addField("billId", String.class)
                    .addField("billType", String.class);

            oldVersion++;
        }


        /************************************************
         // Migrate to version 89: Add aesKey to Station Key Model
         *************************************************/
        if (oldVersion == 89) {

            // The AES key and IV are stored as strings next to the public key added in the version
            // 82 step.
            schema.get("DispenserKeyModel")
                    .addField("aesKey", String.class)
                    .addField("aesIV", String.class);

            oldVersion++;
        }

        /************************************************
         // Migrate to version 90: Add Target to Station Key Model
         *************************************************/
        if (oldVersion == 90) {

            // Keys stored before this step get the dispenser target. The value is the int raw
            // value of SecureConnexionTarget.dispenser.
            schema.get("DispenserKeyModel").addField("target", int.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.set("target", SecureConnexionTarget.dispenser.getRawValue());
                        }
                    });

            oldVersion++;
        }

        /************************************************
         // Migrate to version 91: Add AccessControllers and Gates
         *************************************************/
        if (oldVersion == 91) {

            // The gate and access controller schemas are kept in locals so the station lists below
            // can refer to them directly.
            RealmObjectSchema gateSchema = schema.create("GateModel")
                    .addField("id", String.class)
                    .addField("name", String.class)
                    .addField("isPublic", boolean.class);

            // Access controllers are identified by neropId. None of the fields is a primary key.
            RealmObjectSchema accessControllerSchema = schema.create("AccessControllerModel")
                    .addField("neropId", String.class)
                    .addField("name", String.class)
                    .addField("label", String.class);

            // addRealmListField returns the station schema, so the second list is chained onto the
            // same class.
            schema.get("StationModel").addRealmListField("accessControllers", accessControllerSchema)
                    .addRealmListField("gates", gateSchema);
            oldVersion++;
        }

        /************************************************
         // Migrate to version 92: Add gates to access controllers
         *************************************************/
        if (oldVersion == 92) {
            // Reuses the GateModel class created in the version 91 step, so one gate class is
            // referenced from both stations and access controllers.
            schema.get("AccessControllerModel").addRealmListField("gates", schema.get("GateModel"));
            oldVersion++;
        }

        /************************************************
         // Migrate to version 93: Update StationEventModel
         *************************************************/
        if (oldVersion == 93) {
            // The notification flags are primitive booleans and start as false on existing events.
            // notificationScheduled is a boxed Boolean marked REQUIRED, so it is non-null as well.
            schema.get("StationEventModel")
                    .addField("id", String.class)
                    .addField("notifyOperatorsUsers", boolean.class)
                    .addField("notifyMSPUsers", boolean.class)
                    .addField("notifyCustomersUsers", boolean.class)
                    .addField("notifyDayBefore", boolean.class)
                    .addField("notifyThreeDays", boolean.class)
                    .addField("notifyOneWeek", boolean.class)
                    .addField("notifyOneMonth", boolean.class)
                    .addField("notify", boolean.class)
                    .addField("technicianAvailableForCustomer", boolean.class)
                    .addField("notificationScheduled", Boolean.class, FieldAttribute.REQUIRED)
                    .addField("status", int.class)
                    .removeField("type")
                    .addField("type", int.class)
                    .addField("notificationDayBefore", Date.class)
                    .addField("notificationThreeDays", Date.class)
                    .addField("notificationOneWeek", Date.class)
                    .addField("notificationOneMonth", Date.class)
                    .addField("notificationId", long.class);

            // The logo bytes are kept in a byte array next to their metadata. id is the primary
            // key.
            schema.create("LogoModel")
                  .addField("url", String.class)
                  .addField("mimeType", String.class)
                  .addField("updatedAt", Date.class)
                  .addField("originalFilename", String.class)
                  .addField("content", byte[].class)
                  .addField("id", String.class, FieldAttribute.PRIMARY_KEY);

            // LogoModel must be created before EntityModel because the entity links to it.
            schema.create("EntityModel")
                  .addField("name", String.class)
                  .addRealmObjectField("logo", schema.get("LogoModel"))
                  .addField("id", String.class, FieldAttribute.PRIMARY_KEY);

            // OperatorModel must already exist. Operators gain a nullable link to an entity.
            schema.get("OperatorModel")
                  .addRealmObjectField("entity", schema.get("EntityModel"));

            // This block advances twice: from 93 to 95. No block for 94 runs, and the next one
            // that matches is the version 95 step.
            oldVersion++;
            oldVersion++;
        }

        /************************************************
         // Migrate to version 95: Update Station Model
         *************************************************/
        if (oldVersion == 95) {

            // Station owners and station makers share the same shape: a primary key id, a name and
            // an entity link to the EntityModel from the version 93 step.
            schema.create("StationOwnerModel")
                  .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                  .addField("name", String.class)
                  .addRealmObjectField("entity", schema.get("EntityModel"));

            schema.create("StationMakerModel")
                  .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                  .addField("name", String.class)
                  .addRealmObjectField("entity", schema.get("EntityModel"));

            // ServiceProviderModel must already exist. It gains the same kind of entity link as
            // operators.
            schema.get("ServiceProviderModel")
                  .addRealmObjectField("entity", schema.get("EntityModel"));

            // Each station can link to one maker and one owner. Existing stations hold null for
            // both.
            schema.get("StationModel")
                  .addRealmObjectField("maker", schema.get("StationMakerModel"))
                  .addRealmObjectField("owner", schema.get("StationOwnerModel"));

            // Three increments move from 95 to 98, so the next block that matches is the version
            // 98 step.
            oldVersion++;
            oldVersion++;
            oldVersion++;
        }

        /***********************************************************
         // Migrate to version 98: added notification ids in StationEventModel
         ***********************************************************/
        if (oldVersion == 98) {
            // The five notification ids are primitive longs and start at 0 on existing events.
            schema.get("StationEventModel")
                    .addField("dayBeforeNotificationId", long.class)
                    .addField("threeDaysBeforeNotificationId", long.class)
                    .addField("weekBeforeNotificationId", long.class)
                    .addField("monthBeforeNotificationId", long.class)
                    .addField("cancelledNotificationId", long.class)
                    .addField("setNotificationsRequired", boolean.class);

            oldVersion++;
        }

        /***********************************************************
         // Migrate to version 99: added uid field in StationModel
         ***********************************************************/
        if (oldVersion == 99) {
            // uid is a plain nullable string, not a primary key.
            schema.get("StationModel")
                    .addField("uid", String.class);

            oldVersion++;
        }

        /***********************************************************
         // Migrate to version 100: transient fields cleaning
         ***********************************************************/
        if (oldVersion == 100) {
            // Removes the notification bookkeeping fields added in the version 93 and 98 steps.
            // Their stored values are dropped from every event.
            schema.get("StationEventModel")
                    .removeField("notificationId")
                    .removeField("notificationScheduled")
                    .removeField("dayBeforeNotificationId")
                    .removeField("threeDaysBeforeNotificationId")
                    .removeField("weekBeforeNotificationId")
                    .removeField("monthBeforeNotificationId")
                    .removeField("cancelledNotificationId")
                    .removeField("setNotificationsRequired");

            oldVersion++;
        }

        /***********************************************************
         // Migrate to version 101: added developmentStatus in StationModel
         ***********************************************************/
        if (oldVersion == 101) {
            // An int status that starts at 0 on existing stations.
            schema.get("StationModel")
                  .addField("developmentStatus", int.class);

            oldVersion++;
        }

        /***********************************************************
         // Migrate to version 102: no schema change
         ***********************************************************/
        if (oldVersion == 102) {
            // Another pass-through step, needed only so the version 103 block can match.
            oldVersion++;
        }

        /***********************************************************
         // Migrate to version 103: added entities in AccountModel
         ***********************************************************/
        if (oldVersion == 103) {
            // Links each account to a maker and an operator. Both classes come from earlier steps,
            // so this step must follow them.
            schema.get("AccountModel")
                  .addRealmObjectField("maker", schema.get("StationMakerModel"))
                  .addRealmObjectField("operator", schema.get("OperatorModel"));

            oldVersion++;
        }

        /***********************************************************
         // Migrate to version 104: Add stations filter settings
         ***********************************************************/
        if (oldVersion == 104) {
            // All five filter columns are added first, then one transform sets the starting state
            // on each app row.
            schema.get("AppModel")
                  .addField("stationFilterAll", boolean.class)
                  .addField("stationFilterFavorites", boolean.class)
                  .addField("stationFilterAvailable", boolean.class)
                  .addField("stationFilterMaintenance", boolean.class)
                  .addField("stationFilterCanAccess", boolean.class)
                  .transform(new RealmObjectSchema.Function() {
                      @Override
                      public void apply(DynamicRealmObject obj) {
                          // On existing installs the list starts with all stations, available and
                          // maintenance shown, and favorites and can-access off. The version 113
                          // step later turns available and maintenance off.
                          obj.set("stationFilterAll", true);
                          obj.set("stationFilterFavorites", false);
                          obj.set("stationFilterAvailable", true);
                          obj.set("stationFilterMaintenance", true);
                          obj.set("stationFilterCanAccess", false);
                      }
                  });

            oldVersion++;
        }

        /************************************************
         // Migrate to version 105: Add bluetooth request state
         ************************************************/
        if (oldVersion == 105) {

            // The transform writes false explicitly on every stored app row.
            schema.get("AppModel")
                  .addField("bluetoothAccessPermissionRequested", boolean.class)
                  .transform(new RealmObjectSchema.Function() {
                      @Override
                      public void apply(DynamicRealmObject obj) {
                          obj.set("bluetoothAccessPermissionRequested", false);
                      }
                  });

            oldVersion++;
        }

        /************************************************
         // Migrate to version 106: Add name to my account entity
         ************************************************/
        if (oldVersion == 106) {
            // A nullable string. Existing accounts hold null.
            schema.get("AccountModel")
                  .addField("name", String.class);

            oldVersion++;
        }

        /************************************************
         // Migrate to version 107: Add phoneLegend to StationModel
         ************************************************/
        if (oldVersion == 107) {
            // A nullable string shown alongside the station phone. Existing stations hold null.
            schema.get("StationModel")
                  .addField("phoneLegend", String.class);

            oldVersion++;
        }

        /************************************************
         // Migrate to version 108: Add Payment Apps
         ************************************************/
        if (oldVersion == 108) {
            // Each payment app is unique by id and keeps separate store ids, links and latest
            // versions for the two platforms.
            schema.create("PaymentAppModel")
                  .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                  .addField("appName", String.class)
                  .addField("appIdApple", String.class)
                  .addField("appIdAndroid", String.class)
                  .addField("storeLinkApple", String.class)
                  .addField("storeLinkAndroid", String.class)
                  .addField("lastVersionApple", String.class)
                  .addField("lastVersionAndroid", String.class);

            // Stations hold a list of payment apps. Existing stations start with an empty list.
            schema.get("StationModel")
                  .addRealmListField("paymentApps", schema.get("PaymentAppModel"));

            oldVersion++;
        }

        /***********************************************************
         // Migrate to version 109: added payment app filter in AppModel
         ***********************************************************/
        if (oldVersion == 109) {
            // The lambda form of the transform does the same as the anonymous Function classes
            // used in earlier steps.
            schema.get("AppModel")
                  .addField("stationFilterPaymentApp", boolean.class)
                  .transform(obj -> obj.set("stationFilterPaymentApp", false));

            oldVersion++;
        }

        /***********************************************************
         // Migrate to version 110: added VersionInfosModel
         ***********************************************************/
        if (oldVersion == 110) {
            // A standalone class with no links and no primary key. All its fields are nullable
            // strings.
            schema.create("VersionInfosModel")
                  .addField("lastVersion", String.class)
                  .addField("minimalVersion", String.class)
                  .addField("lastBuild", String.class)
                  .addField("minimalBuild", String.class)
                  .addField("storelink", String.class)
                  .addField("about", String.class);

            oldVersion++;
        }

        /***********************************************************
         // Migrate to version 111: added fields in AppModel
         ***********************************************************/
        if (oldVersion == 111) {
            // The filter is added switched off on every existing app row.
            schema.get("AppModel")
                  .addField("stationFilterCalnoRexStations", boolean.class)
                  .transform(obj -> obj.set("stationFilterCalnoRexStations", false));

            oldVersion++;
        }

        /***********************************************************
         // Migrate to version 112: added fields in AppModel
         ***********************************************************/
        if (oldVersion == 112) {
            // Each transform runs right after the column it sets is added, so when a transform
            // runs, the columns it writes already exist. All three pressure filters start switched
            // on.
            schema.get("AppModel")
                  .addField("stationFilterBar350", boolean.class)
                  .transform(obj -> obj.set("stationFilterBar350", true))
                  .addField("stationFilterBar700", boolean.class)
                  .transform(obj -> obj.set("stationFilterBar700", true))
                  .addField("stationFilterBar350HF", boolean.class)
                  .transform(obj -> obj.set("stationFilterBar350HF", true));

            oldVersion++;
        }

        /***********************************************************
         // Migrate to version 113: update default filters in AppModel
         ***********************************************************/
        if (oldVersion == 113) {
            // This step changes no schema. It only rewrites stored values and overwrites whatever
            // each user had chosen for these two filters.
            schema.get("AppModel")
                  .transform(new RealmObjectSchema.Function() {
                      @Override
                      public void apply(DynamicRealmObject obj) {
                          // Together with the next line, this reverses the true values set in the
                          // version 104 step, so both filters end up off on every existing app
                          // row.
                          obj.set("stationFilterAvailable", false);
                          obj.set("stationFilterMaintenance", false);
                      }
                  });

            oldVersion++;
        }

        /***********************************************************
         // Migrate to version 114: added fields in StationModel
         ***********************************************************/
        if (oldVersion == 114) {
            // Hour entries hold an hour and a percent as ints. The day class below groups them.
            schema.create("StationHourAffluenceModel")
                  .addField("hour", int.class)
                  .addField("percent", int.class)
                  .transform(obj -> {
                      obj.set("hour" , 0);
                      obj.set("percent" , 0);
                  });
            // A day holds its number and a list of hour entries, so this class must be created
            // after the hour class.
            schema.create("StationDayAffluenceModel")
                  .addField("day", int.class)
                  .addRealmListField("kpis", schema.get("StationHourAffluenceModel"))
                  .transform(obj -> {
                      obj.set("day" , 1);
                      obj.set("kpis" , new RealmList<>());
                  });
            // Existing stations have the attendance display turned off and get an empty day list
            // through the transform.
            schema.get("StationModel")
                  .addField("displayAttendanceKPI", boolean.class)
                  .addRealmListField("attendanceKPI", schema.get("StationDayAffluenceModel"))
                  .transform(obj -> {
                      obj.set("displayAttendanceKPI", false);
                      obj.set("attendanceKPI" , new RealmList<>());
                  });


            oldVersion++;
        }

        /***********************************************************
         // Migrate to version 115: added fields in StationModel
         ***********************************************************/
        if (oldVersion == 115) {
            // The energy type only holds a name. Pricing entries and refill history items both
            // link to it.
            schema.create("EnergyTypeModel")
                    .addField("name", String.class)
                    .transform(obj -> obj.set("name", ""));

            // Prices are boxed Doubles, so they can be null. Each pricing links to one energy
            // type.
            schema.create("EnergyPricingModel")
                    .addField("id", String.class)
                    .addField("price", Double.class)
                    .addField("priceHT", Double.class)
                    .addField("currency", String.class)
                    .addRealmObjectField("energyType", schema.get("EnergyTypeModel"))
                    .transform(obj -> {
                        obj.set("id", "");
                        obj.set("price", 0.0);
                        obj.set("priceHT", 0.0);
                        obj.set("currency", "");
                        EnergyTypeModel energyType = new EnergyTypeModel();
                        energyType.setName("");
                        obj.set("energyType", energyType);
                    });

            // Existing stations get an empty list of pricings through the transform.
            schema.get("StationModel").addRealmListField("energyPricings", schema.get("EnergyPricingModel"))
                    .transform(obj -> {
                        obj.set("energyPricings", new RealmList<>());
                    });

            oldVersion++;
        }

        /***********************************************************
         // Migrate to version 116: added fields in ReceptacleModel
         ***********************************************************/
        if (oldVersion == 116) {
            // Existing receptacles are marked not approved.
            schema.get("ReceptacleModel")
                    .addField("isCepApproved", boolean.class)
                    .transform(obj -> obj.set("isCepApproved", false));

            oldVersion++;
        }

        /************************************************
         // Migrate to version 117: Add payment methods to station
         ************************************************/
        if (oldVersion == 117) {

            // This paymentMethods is a list of strings on stations. It is separate from the
            // account list of the same name, which holds PaymentMethodModel objects.
            schema.get("StationModel")
                    .addRealmListField("paymentMethods", String.class)
                    .transform(obj -> {
                        obj.set("paymentMethods", new RealmList<String>());
                    });

            oldVersion++;
        }

        /************************************************
         // Migrate to version 118: Add refills history to station
         ************************************************/
        if (oldVersion == 118) {

            // quantity starts here as an int. The version 122 step converts it to a double.
            schema.create("StationRefillHistoryItemModel")
                    .addField("id", String.class)
                    .addField("date", Date.class)
                    .addField("start", Date.class)
                    .addField("end", Date.class)
                    .addField("quantity", int.class)
                    .addRealmObjectField("energyType", schema.get("EnergyTypeModel"))
                    .transform(obj -> {
                        obj.set("id", "");
                        obj.set("date", new Date());
                        obj.set("start", new Date());
                        obj.set("end", new Date());
                        obj.set("quantity", 0);
                        EnergyTypeModel energyType = new EnergyTypeModel();
                        energyType.setName("");
                        obj.set("energyType", energyType);
                    });

            // Existing stations get an empty refill list through the transform.
            schema.get("StationModel")
                    .addRealmListField("refills", schema.get("StationRefillHistoryItemModel"))
                    .transform(obj -> {
                        obj.set("refills", new RealmList<>());
                    });

            oldVersion++;
        }

        /************************************************
         // Migrate to version 119: Add refills history details to refill history
         ************************************************/
        if (oldVersion == 119) {

            // The state values are boxed Floats and can be null.
            schema.create("StationRefillHistoryDetailsModel")
                    .addField("id", String.class)
                    .addField("soc", Float.class)
                    .addField("pressure", Float.class)
                    .addField("dispenserPressure", Float.class)
                    .transform(obj -> {
                        obj.set("id", "");
                        obj.set("soc", 0f);
                        obj.set("pressure", 0f);
                        obj.set("dispenserPressure", 0f);
                    });

            // startState and endState both link to the same details class, one for each end of the
            // refill.
            schema.get("RefillHistoryModel")
                    .addField("start", Date.class)
                    .addField("end", Date.class)
                    .addRealmObjectField("startState", schema.get("StationRefillHistoryDetailsModel"))
                    .addRealmObjectField("endState", schema.get("StationRefillHistoryDetailsModel"))
                    .transform(obj -> {
                        // new Date() is evaluated per object, so every existing refill gets the
                        // time of the migration as both start and end.
                        obj.set("start", new Date());
                        obj.set("end", new Date());
                    });

            oldVersion++;
        }

        /***********************************************************
         // Migrate to version 120: added fields in AppModel: showFilterHelper
         ***********************************************************/
        if (oldVersion == 120) {
            // The helper is switched on for every existing app row.
            schema.get("AppModel")
                    .addField("showFilterHelper", boolean.class)
                    .transform(obj -> obj.set("showFilterHelper", true));

            oldVersion++;
        }

        /***********************************************************
         // Migrate to version 121: added fields is fleet in Vehicle
         ***********************************************************/
        if (oldVersion == 121) {
            // Existing vehicles are marked as not part of a fleet.
            schema.get("VehicleModel")
                    .addField("isFleetVehicle", boolean.class)
                    .transform(obj -> obj.set("isFleetVehicle", false));

            oldVersion++;
        }

        /***********************************************************
         // Migrate to version 122: updated field type in StationRefillHistoryItemModel
         ***********************************************************/
        if (oldVersion == 122) {
            // Changes the column type in four ordered steps. First a double column is added. The
            // transform then copies each int into it, so a quantity of 40 becomes 40.0. Only after
            // that is the int column removed, and finally the new column is renamed to quantity.
            // Removing first would lose the values, and renaming first would clash with the
            // existing name.
            schema.get("StationRefillHistoryItemModel")
                    .addField("quantity_tmp", double.class)
                    .transform(obj -> obj.setDouble("quantity_tmp", obj.getInt("quantity")))
                    .removeField("quantity")
                    .renameField("quantity_tmp", "quantity");

            oldVersion++;
        }

        /***********************************************************
         // Migrate to version 123: added driverSelection in AccountModel
         ***********************************************************/
        if (oldVersion == 123) {
            // setBoolean writes false on every existing account.
            schema.get("AccountModel")
                    .addField("driverSelection", boolean.class)
                    .transform(obj -> obj.setBoolean("driverSelection", false));

            oldVersion++;
        }

        /************************************************
         // Migrate to version 124: Add fleet to account
         ************************************************/
        if (oldVersion == 124) {

            // A fleet is unique by id, and carries its own driverSelection flag next to the one on
            // accounts.
            schema.create("FleetModel")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("driverSelection", boolean.class)
                    .transform(obj -> {
                        obj.setString("name", "");
                        obj.setBoolean("driverSelection", false);
                        obj.setString("id", "");
                    });

            // Each account can link to one fleet. Existing accounts hold null.
            schema.get("AccountModel")
                    .addRealmObjectField("fleet", schema.get("FleetModel"));

            oldVersion++;
        }

        /***********************************************************
         // Migrate to version 125: added phone and email in EntityModel
         ***********************************************************/
        if (oldVersion == 125) {
            // String fields are nullable, so the transform can write null into both support fields
            // on every existing entity.
            schema.get("EntityModel")
                    .addField("supportPhone", String.class)
                    .addField("supportEmail", String.class)
                    .transform(obj -> {
                        obj.setString("supportPhone", null);
                        obj.setString("supportEmail", null);
                    });
        }
    }
}
