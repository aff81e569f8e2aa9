/*
 * Connects the database runtime to the app's model classes by sending each per-class request to
 * that class's proxy. Lookups are keyed by model class or by simple class name. A static,
 * unmodifiable set registers 38 classes. Most overrides compare the incoming class with each entry
 * in an if-chain, call the same-named static method on the matching proxy, and throw
 * getMissingProxyClassException when nothing matches. Schema setup goes through
 * getExpectedObjectSchemaInfoMap, createColumnInfo and the two name lookups, while newInstance,
 * copyOrUpdate, the insert methods, the JSON creators and createDetachedCopy move object data in
 * and out. The only shared state is the class set and the object context that newInstance fills
 * and then clears around each construction.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * The registered model classes, built once when this class is initialised and wrapped
     * read-only, so getModelClasses can give every caller the same instance. Every dispatch chain
     * below is expected to cover exactly these classes. A class kept here but missing from a chain
     * passes registration and then fails at that chain's final throw.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 38 equals the number of add calls that follow. A HashSet rounds
        // 38 up to a table of 64 with a resize threshold of 48 (0.75 × 64). Because 38 is below
        // 48, filling the set never triggers a rehash. If the list grows past 48 entries the set
        // still works, only with one resize during loading.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(38);
        // Entries are ordered by fully qualified name, descending. The lowercase subpackages
        // pricing, history and affluence therefore sort before the capitalised main-package
        // classes, and the api.pojo classes come last. Membership in a Set, and the exact-equality
        // tests in the chains, make this order irrelevant to correctness. Keeping the same order
        // in every chain only makes the chains easier to compare line by line.
        modelClasses.add(com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel.class);
        // This class sits in the history subpackage, while StationRefillHistoryItemModel further
        // down sits in the main models package. They are separate classes with separate proxies,
        // and each chain keeps a branch for both.
        modelClasses.add(com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class);
        // First class from the main models package. The five entries above come from subpackages
        // and the three at the end come from api.pojo. Package location has no effect on
        // registration; all 38 are handled alike by every chain.
        modelClasses.add(com.calnorex.mobile.app.data.models.WifiStationModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.VersionInfosModel.class);
        // VehicleModelModel and VehicleModel are distinct classes whose names differ only by a
        // repeated suffix. The Set keeps both because it is keyed on Class identity, and the
        // chains below test them with exact equality, so neither can be taken for the other.
        // getClazzImpl compares whole strings, so the shorter name never matches the longer one.
        modelClasses.add(com.calnorex.mobile.app.data.models.VehicleModelModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.VehicleModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.SyncBackupModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.StationModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.StationEventModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.SessionModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.ServiceProviderModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.RefillHistoryModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.ReceptacleModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.PaymentMethodModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.PaymentAppModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.OperatorModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.NEROPAccountModel.class);
        // LogoModel and LogModel differ by one letter. Both are registered, both get their own
        // branch in each chain, and the string lookups compare whole names, so "LogModel" and
        // "LogoModel" map to different classes.
        modelClasses.add(com.calnorex.mobile.app.data.models.LogoModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.LogModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.GateModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.FleetModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.EntityModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.EndpointStationModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.DispenserModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.DispenserKeyModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.CardReaderModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.CapabilitiesModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.AppModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.AccountModel.class);
        modelClasses.add(com.calnorex.mobile.app.data.models.AccessControllerModel.class);
        // The last three entries come from the api.pojo package rather than the data models
        // package. They take part in every operation exactly like the others; hasPrimaryKeyImpl
        // reports a primary key for StationOwnerModel and StationMakerModel but not for FileModel.
        modelClasses.add(com.calnorex.mobile.app.api.pojo.StationOwnerModel.class);
        modelClasses.add(com.calnorex.mobile.app.api.pojo.StationMakerModel.class);
        modelClasses.add(com.calnorex.mobile.app.api.pojo.FileModel.class);
        // The read-only wrapper makes any add or remove through the returned set throw
        // UnsupportedOperationException. The local modelClasses reference is not kept anywhere
        // else, so after this line the contents cannot change for the life of the process.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds the expected schema description for every registered class by asking each proxy for
     * its own OsObjectSchemaInfo and keying the result by model class. A fresh map is created on
     * each call, so a caller that edits the returned map does not affect later calls or this
     * mediator. The map is expected to cover the same 38 classes as MODEL_CLASSES.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // As with the class set, a requested capacity of 38 becomes a table of 64 with a threshold
        // of 48, so the 38 puts below never trigger a resize.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(38);
        // Each put pairs a model class with the schema info from that class's own proxy. The key
        // must be the model class, not the proxy class, because createColumnInfo and the other
        // chains compare against model classes. A duplicated key would silently replace the
        // earlier value; every key here is distinct.
        infoMap.put(com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel.class, io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyTypeModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel.class, io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyPricingModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel.class, io.realm.com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel.class, io.realm.com_calnorex_mobile_app_data_models_affluence_StationHourAffluenceModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class, io.realm.com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxy.getExpectedObjectSchemaInfo());
        // From here the keys are main-package classes. The value for each still comes only from
        // the proxy whose name embeds that class's full package path, so moving a model to another
        // package changes which proxy name has to appear here.
        infoMap.put(com.calnorex.mobile.app.data.models.WifiStationModel.class, io.realm.com_calnorex_mobile_app_data_models_WifiStationModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.VersionInfosModel.class, io.realm.com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.VehicleModelModel.class, io.realm.com_calnorex_mobile_app_data_models_VehicleModelModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.VehicleModel.class, io.realm.com_calnorex_mobile_app_data_models_VehicleModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.SyncBackupModel.class, io.realm.com_calnorex_mobile_app_data_models_SyncBackupModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel.class, io.realm.com_calnorex_mobile_app_data_models_StationRefillHistoryItemModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.StationModel.class, io.realm.com_calnorex_mobile_app_data_models_StationModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.StationEventModel.class, io.realm.com_calnorex_mobile_app_data_models_StationEventModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.SessionModel.class, io.realm.com_calnorex_mobile_app_data_models_SessionModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.ServiceProviderModel.class, io.realm.com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.RefillHistoryModel.class, io.realm.com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.ReceptacleModel.class, io.realm.com_calnorex_mobile_app_data_models_ReceptacleModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.PaymentMethodModel.class, io.realm.com_calnorex_mobile_app_data_models_PaymentMethodModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.PaymentAppModel.class, io.realm.com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.OperatorModel.class, io.realm.com_calnorex_mobile_app_data_models_OperatorModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel.class, io.realm.com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.NEROPAccountModel.class, io.realm.com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.LogoModel.class, io.realm.com_calnorex_mobile_app_data_models_LogoModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.LogModel.class, io.realm.com_calnorex_mobile_app_data_models_LogModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.GateModel.class, io.realm.com_calnorex_mobile_app_data_models_GateModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.FleetModel.class, io.realm.com_calnorex_mobile_app_data_models_FleetModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.EntityModel.class, io.realm.com_calnorex_mobile_app_data_models_EntityModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.EndpointStationModel.class, io.realm.com_calnorex_mobile_app_data_models_EndpointStationModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.DispenserModel.class, io.realm.com_calnorex_mobile_app_data_models_DispenserModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.DispenserKeyModel.class, io.realm.com_calnorex_mobile_app_data_models_DispenserKeyModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.CardReaderModel.class, io.realm.com_calnorex_mobile_app_data_models_CardReaderModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.CapabilitiesModel.class, io.realm.com_calnorex_mobile_app_data_models_CapabilitiesModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.AppModel.class, io.realm.com_calnorex_mobile_app_data_models_AppModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.AccountModel.class, io.realm.com_calnorex_mobile_app_data_models_AccountModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.data.models.AccessControllerModel.class, io.realm.com_calnorex_mobile_app_data_models_AccessControllerModelRealmProxy.getExpectedObjectSchemaInfo());
        // The last three entries map api.pojo classes. Their proxies follow the same naming rule,
        // with the package path api_pojo embedded in the proxy name.
        infoMap.put(com.calnorex.mobile.app.api.pojo.StationOwnerModel.class, io.realm.com_calnorex_mobile_app_api_pojo_StationOwnerModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.api.pojo.StationMakerModel.class, io.realm.com_calnorex_mobile_app_api_pojo_StationMakerModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.calnorex.mobile.app.api.pojo.FileModel.class, io.realm.com_calnorex_mobile_app_api_pojo_FileModelRealmProxy.getExpectedObjectSchemaInfo());
        // The returned map has 38 entries, one per put above, matching the size of MODEL_CLASSES.
        // A class registered in the set but forgotten here would simply be absent from the map.
        return infoMap;
    }

    /**
     * Gets the column layout for one model class by passing schemaInfo to that class's proxy.
     * Matching uses exact class equality, so the caller must pass the model class itself; a proxy
     * class or a subclass of a model matches no branch and ends in the final throw.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The inherited checkClass runs before any comparison, so whatever it rejects never
        // reaches the chain or the missing-proxy exception at the end.
        checkClass(clazz);

        // Worked case: createColumnInfo(EnergyTypeModel.class, info) matches this first test and
        // returns at once. FileModel.class fails 37 tests before matching the last branch. Because
        // each branch returns, at most one proxy is ever asked.
        if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyTypeModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyPricingModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_affluence_StationHourAffluenceModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // The first main-package branch. Like all others, it returns the proxy's result as-is with
        // no caching here, so repeated calls for the same class ask the proxy again each time.
        if (clazz.equals(com.calnorex.mobile.app.data.models.WifiStationModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_WifiStationModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VersionInfosModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModelModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_VehicleModelModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_VehicleModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.SyncBackupModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_SyncBackupModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_StationRefillHistoryItemModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_StationModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationEventModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_StationEventModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.SessionModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_SessionModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.ServiceProviderModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.RefillHistoryModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.ReceptacleModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_ReceptacleModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentMethodModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_PaymentMethodModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentAppModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.OperatorModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_OperatorModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPAccountModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.LogoModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_LogoModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.LogModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_LogModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.GateModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_GateModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.FleetModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_FleetModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.EntityModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_EntityModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.EndpointStationModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_EndpointStationModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_DispenserModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserKeyModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_DispenserKeyModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.CardReaderModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_CardReaderModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.CapabilitiesModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_CapabilitiesModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AppModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_AppModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AccountModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_AccountModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AccessControllerModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_AccessControllerModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // The api.pojo classes are matched the same way as the data models. Their proxies are
        // named with the api_pojo path, which is the only visible difference in the branch.
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationOwnerModel.class)) {
            return io.realm.com_calnorex_mobile_app_api_pojo_StationOwnerModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationMakerModel.class)) {
            return io.realm.com_calnorex_mobile_app_api_pojo_StationMakerModelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.FileModel.class)) {
            return io.realm.com_calnorex_mobile_app_api_pojo_FileModelRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when the class equals none of the 38 entries. The exception is built by the
        // inherited getMissingProxyClassException and thrown here, so this method never returns
        // null.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Maps a model class to the simple name used as its schema name. Each string is the exact
     * inverse of the matching branch in getClazzImpl. Renaming a model class therefore means
     * changing both strings together, or a name produced here will not map back to a class there.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // checkClass runs first, as in createColumnInfo, so the chain only sees classes that pass
        // that inherited check.
        checkClass(clazz);

        // Worked case: getSimpleClassNameImpl(EnergyTypeModel.class) returns "EnergyTypeModel".
        // The subpackage (pricing) is dropped, so the returned names are unique only because no
        // two registered classes share a simple name.
        if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel.class)) {
            return "EnergyTypeModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel.class)) {
            return "EnergyPricingModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel.class)) {
            // The history subpackage class keeps its simple name, which differs from the
            // main-package StationRefillHistoryItemModel. If two registered classes in different
            // packages ever shared a simple name, this scheme could not tell them apart.
            return "StationRefillHistoryDetailsModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel.class)) {
            return "StationHourAffluenceModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class)) {
            return "StationDayAffluenceModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.WifiStationModel.class)) {
            return "WifiStationModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VersionInfosModel.class)) {
            return "VersionInfosModel";
        }
        // The doubled suffix is kept verbatim, so "VehicleModelModel" and "VehicleModel" remain
        // distinct names and getClazzImpl can send each back to its own class.
        if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModelModel.class)) {
            return "VehicleModelModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModel.class)) {
            return "VehicleModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.SyncBackupModel.class)) {
            return "SyncBackupModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel.class)) {
            return "StationRefillHistoryItemModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationModel.class)) {
            return "StationModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationEventModel.class)) {
            return "StationEventModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.SessionModel.class)) {
            return "SessionModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.ServiceProviderModel.class)) {
            return "ServiceProviderModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.RefillHistoryModel.class)) {
            return "RefillHistoryModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.ReceptacleModel.class)) {
            return "ReceptacleModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentMethodModel.class)) {
            return "PaymentMethodModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentAppModel.class)) {
            return "PaymentAppModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.OperatorModel.class)) {
            return "OperatorModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel.class)) {
            // The simple name is returned exactly as the class is named, including its capitalised
            // prefix. getClazzImpl tests the same literal, so both strings have to change
            // together.
            return "NEROPRoamingCertificateModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPAccountModel.class)) {
            return "NEROPAccountModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.LogoModel.class)) {
            return "LogoModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.LogModel.class)) {
            return "LogModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.GateModel.class)) {
            return "GateModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.FleetModel.class)) {
            return "FleetModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.EntityModel.class)) {
            return "EntityModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.EndpointStationModel.class)) {
            return "EndpointStationModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserModel.class)) {
            return "DispenserModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserKeyModel.class)) {
            return "DispenserKeyModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.CardReaderModel.class)) {
            return "CardReaderModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.CapabilitiesModel.class)) {
            return "CapabilitiesModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AppModel.class)) {
            return "AppModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AccountModel.class)) {
            return "AccountModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AccessControllerModel.class)) {
            return "AccessControllerModel";
        }
        // api.pojo classes also give only their simple name. The package is lost here, so these
        // three names must stay distinct from every data-model name.
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationOwnerModel.class)) {
            return "StationOwnerModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationMakerModel.class)) {
            return "StationMakerModel";
        }
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.FileModel.class)) {
            return "FileModel";
        }
        // A class outside the 38 ends here. The method never returns null, so callers can use the
        // result without a null check.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * The reverse of getSimpleClassNameImpl, mapping a simple name back to its model class.
     * Comparison uses String.equals, which is case-sensitive and matches whole strings only, so
     * "stationmodel" or "Station" match nothing and reach the final throw.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // The inherited checkClassName runs before the chain, so whatever it rejects never reaches
        // the string comparisons.
        checkClassName(className);

        // Worked case: "EnergyTypeModel" returns the pricing EnergyTypeModel class on the first
        // test. "FileModel" is compared against 37 other names before matching the last branch.
        // Since every name in this chain is distinct, the first match is the only possible match.
        if (className.equals("EnergyTypeModel")) {
            return com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel.class;
        }
        if (className.equals("EnergyPricingModel")) {
            return com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel.class;
        }
        if (className.equals("StationRefillHistoryDetailsModel")) {
            return com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel.class;
        }
        if (className.equals("StationHourAffluenceModel")) {
            return com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel.class;
        }
        if (className.equals("StationDayAffluenceModel")) {
            return com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class;
        }
        if (className.equals("WifiStationModel")) {
            return com.calnorex.mobile.app.data.models.WifiStationModel.class;
        }
        if (className.equals("VersionInfosModel")) {
            return com.calnorex.mobile.app.data.models.VersionInfosModel.class;
        }
        // "VehicleModelModel" is tested before "VehicleModel". Because equals needs the whole
        // string to match, the order does not matter: "VehicleModel" fails this test and matches
        // the next one.
        if (className.equals("VehicleModelModel")) {
            return com.calnorex.mobile.app.data.models.VehicleModelModel.class;
        }
        if (className.equals("VehicleModel")) {
            return com.calnorex.mobile.app.data.models.VehicleModel.class;
        }
        if (className.equals("SyncBackupModel")) {
            return com.calnorex.mobile.app.data.models.SyncBackupModel.class;
        }
        if (className.equals("StationRefillHistoryItemModel")) {
            return com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel.class;
        }
        // "StationModel" matches only the exact string. Longer names sharing its start, such as
        // "StationModelX", fall through, and the other Station-prefixed classes have their own
        // branches.
        if (className.equals("StationModel")) {
            return com.calnorex.mobile.app.data.models.StationModel.class;
        }
        if (className.equals("StationEventModel")) {
            return com.calnorex.mobile.app.data.models.StationEventModel.class;
        }
        if (className.equals("SessionModel")) {
            return com.calnorex.mobile.app.data.models.SessionModel.class;
        }
        if (className.equals("ServiceProviderModel")) {
            return com.calnorex.mobile.app.data.models.ServiceProviderModel.class;
        }
        if (className.equals("RefillHistoryModel")) {
            return com.calnorex.mobile.app.data.models.RefillHistoryModel.class;
        }
        if (className.equals("ReceptacleModel")) {
            return com.calnorex.mobile.app.data.models.ReceptacleModel.class;
        }
        if (className.equals("PaymentMethodModel")) {
            return com.calnorex.mobile.app.data.models.PaymentMethodModel.class;
        }
        if (className.equals("PaymentAppModel")) {
            return com.calnorex.mobile.app.data.models.PaymentAppModel.class;
        }
        if (className.equals("OperatorModel")) {
            return com.calnorex.mobile.app.data.models.OperatorModel.class;
        }
        if (className.equals("NEROPRoamingCertificateModel")) {
            return com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel.class;
        }
        if (className.equals("NEROPAccountModel")) {
            return com.calnorex.mobile.app.data.models.NEROPAccountModel.class;
        }
        // "LogoModel" and "LogModel" are compared as whole strings, so neither can match the
        // other's branch regardless of order.
        if (className.equals("LogoModel")) {
            return com.calnorex.mobile.app.data.models.LogoModel.class;
        }
        if (className.equals("LogModel")) {
            return com.calnorex.mobile.app.data.models.LogModel.class;
        }
        if (className.equals("GateModel")) {
            return com.calnorex.mobile.app.data.models.GateModel.class;
        }
        if (className.equals("FleetModel")) {
            return com.calnorex.mobile.app.data.models.FleetModel.class;
        }
        if (className.equals("EntityModel")) {
            return com.calnorex.mobile.app.data.models.EntityModel.class;
        }
        if (className.equals("EndpointStationModel")) {
            return com.calnorex.mobile.app.data.models.EndpointStationModel.class;
        }
        if (className.equals("DispenserModel")) {
            return com.calnorex.mobile.app.data.models.DispenserModel.class;
        }
        if (className.equals("DispenserKeyModel")) {
            return com.calnorex.mobile.app.data.models.DispenserKeyModel.class;
        }
        if (className.equals("CardReaderModel")) {
            return com.calnorex.mobile.app.data.models.CardReaderModel.class;
        }
        if (className.equals("CapabilitiesModel")) {
            return com.calnorex.mobile.app.data.models.CapabilitiesModel.class;
        }
        if (className.equals("AppModel")) {
            return com.calnorex.mobile.app.data.models.AppModel.class;
        }
        if (className.equals("AccountModel")) {
            return com.calnorex.mobile.app.data.models.AccountModel.class;
        }
        if (className.equals("AccessControllerModel")) {
            return com.calnorex.mobile.app.data.models.AccessControllerModel.class;
        }
        // The api.pojo names are looked up by simple name alone, the same as the data models. The
        // returned class is the api.pojo one, which is the only registered class with each of
        // these names.
        if (className.equals("StationOwnerModel")) {
            return com.calnorex.mobile.app.api.pojo.StationOwnerModel.class;
        }
        if (className.equals("StationMakerModel")) {
            return com.calnorex.mobile.app.api.pojo.StationMakerModel.class;
        }
        if (className.equals("FileModel")) {
            return com.calnorex.mobile.app.api.pojo.FileModel.class;
        }
        // An unrecognised name throws through the overload of getMissingProxyClassException that
        // takes a String, so the message can carry the name that failed.
        throw getMissingProxyClassException(className);
    }

    /**
     * Reports whether a model class has a primary key. Unlike the other chains it uses
     * isAssignableFrom, so a class that extends one of the listed models also matches. There is no
     * checkClass call and no exception: any class not covered, registered or not, gets false. A
     * null argument makes the first isAssignableFrom call throw NullPointerException, as that JDK
     * method requires.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // Worked case: for the proxy class of WifiStationModel,
        // WifiStationModel.class.isAssignableFrom(proxyClass) is true because the proxy is a
        // WifiStationModel (newInstance casts one to that type), so the answer is true. For
        // SessionModel.class none of the 18 tests match, and the final else returns false.
        if (com.calnorex.mobile.app.data.models.WifiStationModel.class.isAssignableFrom(clazz)) {
            return true;
        }
        else if (com.calnorex.mobile.app.data.models.VehicleModelModel.class.isAssignableFrom(clazz)) {
            // Both Vehicle classes report a primary key. Even if one were assignable to the other,
            // testing VehicleModelModel first could not change the answer, since both branches
            // return true.
            return true;
        }
        else if (com.calnorex.mobile.app.data.models.VehicleModel.class.isAssignableFrom(clazz)) {
            return true;
        }
        else if (com.calnorex.mobile.app.data.models.SyncBackupModel.class.isAssignableFrom(clazz)) {
            return true;
        }
        else if (com.calnorex.mobile.app.data.models.StationModel.class.isAssignableFrom(clazz)) {
            // StationModel reports a primary key, while StationEventModel and
            // StationRefillHistoryItemModel have no branch here and get false unless they are
            // assignable to one of the listed classes.
            return true;
        }
        else if (com.calnorex.mobile.app.data.models.ServiceProviderModel.class.isAssignableFrom(clazz)) {
            return true;
        }
        else if (com.calnorex.mobile.app.data.models.PaymentMethodModel.class.isAssignableFrom(clazz)) {
            return true;
        }
        else if (com.calnorex.mobile.app.data.models.PaymentAppModel.class.isAssignableFrom(clazz)) {
            // PaymentMethodModel and PaymentAppModel both return true. Code paths that depend on a
            // key, such as update-style copies, can therefore find existing rows for these
            // classes, while ReceptacleModel and RefillHistoryModel, which have no branch, cannot
            // rely on one.
            return true;
        }
        else if (com.calnorex.mobile.app.data.models.OperatorModel.class.isAssignableFrom(clazz)) {
            return true;
        }
        else if (com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel.class.isAssignableFrom(clazz)) {
            return true;
        }
        else if (com.calnorex.mobile.app.data.models.NEROPAccountModel.class.isAssignableFrom(clazz)) {
            return true;
        }
        else if (com.calnorex.mobile.app.data.models.LogoModel.class.isAssignableFrom(clazz)) {
            // LogoModel and LogModel both report a primary key, so confusing the two similar names
            // would not change this particular answer, though it would in the other chains.
            return true;
        }
        else if (com.calnorex.mobile.app.data.models.LogModel.class.isAssignableFrom(clazz)) {
            return true;
        }
        else if (com.calnorex.mobile.app.data.models.FleetModel.class.isAssignableFrom(clazz)) {
            return true;
        }
        else if (com.calnorex.mobile.app.data.models.EntityModel.class.isAssignableFrom(clazz)) {
            return true;
        }
        else if (com.calnorex.mobile.app.data.models.AccountModel.class.isAssignableFrom(clazz)) {
            return true;
        }
        else if (com.calnorex.mobile.app.api.pojo.StationOwnerModel.class.isAssignableFrom(clazz)) {
            // Two of the three api.pojo classes report a primary key; FileModel has no branch and
            // gets false.
            return true;
        }
        else if (com.calnorex.mobile.app.api.pojo.StationMakerModel.class.isAssignableFrom(clazz)) {
            return true;
        }
        else {
            // Returned for the 20 registered classes that have no branch above and for any
            // unregistered class. 18 true branches plus 20 false cases account for all 38
            // registered classes.
            return false;
        }
    }

    /**
     * Creates a managed object for a given class by filling the caller thread's object context
     * with the realm, row, column info, default-value flag and excluded fields, then calling the
     * matching proxy's no-argument constructor. The context is cleared in finally, so it holds
     * values only for the duration of this call.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The same context object is set, used and cleared within this method. Holding the
        // reference in a local means the finally block clears the exact instance that was filled.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before checkClass and before any constructor runs, so the
            // proxy is built while these values are present. baseRealm arrives as Object and is
            // cast here; a non-BaseRealm argument throws ClassCastException inside the try, and
            // finally still clears the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Checked after the context is set. A rejected class still passes through the finally
            // block, so a failure here never leaves stale values in the context.
            checkClass(clazz);

            // Worked case: for GateModel.class the method fails 24 equality tests, builds a
            // GateModel proxy on the 25th, and clazz.cast turns it into the caller's type. The
            // cast would throw if the proxy were not a GateModel.
            if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyTypeModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyPricingModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_affluence_StationHourAffluenceModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.WifiStationModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_WifiStationModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.VersionInfosModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModelModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_VehicleModelModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_VehicleModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.SyncBackupModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_SyncBackupModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_StationRefillHistoryItemModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.StationModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_StationModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.StationEventModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_StationEventModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.SessionModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_SessionModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.ServiceProviderModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.RefillHistoryModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.ReceptacleModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_ReceptacleModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentMethodModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_PaymentMethodModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentAppModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.OperatorModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_OperatorModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPAccountModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.LogoModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_LogoModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.LogModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_LogModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.GateModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_GateModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.FleetModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_FleetModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.EntityModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_EntityModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.EndpointStationModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_EndpointStationModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_DispenserModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserKeyModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_DispenserKeyModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.CardReaderModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_CardReaderModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.CapabilitiesModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_CapabilitiesModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.AppModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_AppModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.AccountModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_AccountModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.data.models.AccessControllerModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_data_models_AccessControllerModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationOwnerModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_api_pojo_StationOwnerModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationMakerModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_api_pojo_StationMakerModelRealmProxy());
            }
            if (clazz.equals(com.calnorex.mobile.app.api.pojo.FileModel.class)) {
                return clazz.cast(new io.realm.com_calnorex_mobile_app_api_pojo_FileModelRealmProxy());
            }
            // Unknown classes throw only after the context was set. The finally block below clears
            // it, so a later call on the same thread starts from a clean context.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Runs on every exit: success, unknown class, failed cast or an exception from a
            // constructor. Without it the realm and row from one call would still be in the
            // context when the next object is built on this thread.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared read-only set on every call rather than a copy. This is safe only because
     * its contents were fixed when the class was initialised.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates the stored one when update is set, through the
     * matching proxy. The target class is taken from the object itself: a managed proxy instance
     * reports its model class as its superclass, while an unmanaged instance is its own model
     * class. No checkClass call is made, so an unregistered class fails only at the final throw.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // Worked case: an unmanaged new StationModel() has class StationModel and goes straight to
        // its branch. A managed StationModel is a RealmObjectProxy whose superclass is
        // StationModel, so it reaches the same branch. A plain subclass of a model that is not a
        // proxy keeps its own class and matches nothing.
        if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel.class)) {
            // Each branch reads the column info for the model class from the realm's schema and
            // casts it to the proxy's ColumnInfo subtype. The model class passed to getColumnInfo
            // must be the same class the branch tests, or the cast would fail. update, cache and
            // flags are forwarded unchanged; this method neither reads nor writes the cache.
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyTypeModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyTypeModelRealmProxy.EnergyTypeModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel.class), (com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyPricingModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyPricingModelRealmProxy.EnergyPricingModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel.class), (com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.StationRefillHistoryDetailsModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel.class), (com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_affluence_StationHourAffluenceModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_affluence_StationHourAffluenceModelRealmProxy.StationHourAffluenceModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel.class), (com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxy.StationDayAffluenceModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class), (com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel) obj, update, cache, flags));
        }
        // WifiStationModel is one of the 18 classes for which hasPrimaryKeyImpl reports a key, so
        // an update here can be matched against existing data by that key.
        if (clazz.equals(com.calnorex.mobile.app.data.models.WifiStationModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_WifiStationModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_WifiStationModelRealmProxy.WifiStationModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.WifiStationModel.class), (com.calnorex.mobile.app.data.models.WifiStationModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VersionInfosModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxy.VersionInfosModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.VersionInfosModel.class), (com.calnorex.mobile.app.data.models.VersionInfosModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModelModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_VehicleModelModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_VehicleModelModelRealmProxy.VehicleModelModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.VehicleModelModel.class), (com.calnorex.mobile.app.data.models.VehicleModelModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_VehicleModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_VehicleModelRealmProxy.VehicleModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.VehicleModel.class), (com.calnorex.mobile.app.data.models.VehicleModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.SyncBackupModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_SyncBackupModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_SyncBackupModelRealmProxy.SyncBackupModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.SyncBackupModel.class), (com.calnorex.mobile.app.data.models.SyncBackupModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_StationRefillHistoryItemModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_StationRefillHistoryItemModelRealmProxy.StationRefillHistoryItemModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel.class), (com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationModel.class)) {
            // StationModel reports a primary key; the neighbouring StationRefillHistoryItemModel
            // and StationEventModel do not. How update behaves for classes without a key is left
            // entirely to their proxies, since this mediator forwards the flag unchanged.
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_StationModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_StationModelRealmProxy.StationModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.StationModel.class), (com.calnorex.mobile.app.data.models.StationModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationEventModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_StationEventModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_StationEventModelRealmProxy.StationEventModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.StationEventModel.class), (com.calnorex.mobile.app.data.models.StationEventModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.SessionModel.class)) {
            // SessionModel has no primary key according to hasPrimaryKeyImpl, yet it is routed the
            // same way as keyed classes. Any special handling of update for key-less classes lies
            // in the proxy, not here.
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_SessionModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_SessionModelRealmProxy.SessionModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.SessionModel.class), (com.calnorex.mobile.app.data.models.SessionModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.ServiceProviderModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy.ServiceProviderModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.ServiceProviderModel.class), (com.calnorex.mobile.app.data.models.ServiceProviderModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.RefillHistoryModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxy.RefillHistoryModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.RefillHistoryModel.class), (com.calnorex.mobile.app.data.models.RefillHistoryModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.ReceptacleModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_ReceptacleModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_ReceptacleModelRealmProxy.ReceptacleModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.ReceptacleModel.class), (com.calnorex.mobile.app.data.models.ReceptacleModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentMethodModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_PaymentMethodModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_PaymentMethodModelRealmProxy.PaymentMethodModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.PaymentMethodModel.class), (com.calnorex.mobile.app.data.models.PaymentMethodModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentAppModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy.PaymentAppModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.PaymentAppModel.class), (com.calnorex.mobile.app.data.models.PaymentAppModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.OperatorModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_OperatorModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_OperatorModelRealmProxy.OperatorModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.OperatorModel.class), (com.calnorex.mobile.app.data.models.OperatorModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.NEROPRoamingCertificateModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel.class), (com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPAccountModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy.NEROPAccountModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.NEROPAccountModel.class), (com.calnorex.mobile.app.data.models.NEROPAccountModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.LogoModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_LogoModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_LogoModelRealmProxy.LogoModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.LogoModel.class), (com.calnorex.mobile.app.data.models.LogoModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.LogModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_LogModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_LogModelRealmProxy.LogModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.LogModel.class), (com.calnorex.mobile.app.data.models.LogModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.GateModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_GateModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_GateModelRealmProxy.GateModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.GateModel.class), (com.calnorex.mobile.app.data.models.GateModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.FleetModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_FleetModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_FleetModelRealmProxy.FleetModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.FleetModel.class), (com.calnorex.mobile.app.data.models.FleetModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.EntityModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_EntityModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_EntityModelRealmProxy.EntityModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.EntityModel.class), (com.calnorex.mobile.app.data.models.EntityModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.EndpointStationModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_EndpointStationModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_EndpointStationModelRealmProxy.EndpointStationModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.EndpointStationModel.class), (com.calnorex.mobile.app.data.models.EndpointStationModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_DispenserModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_DispenserModelRealmProxy.DispenserModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.DispenserModel.class), (com.calnorex.mobile.app.data.models.DispenserModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserKeyModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_DispenserKeyModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_DispenserKeyModelRealmProxy.DispenserKeyModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.DispenserKeyModel.class), (com.calnorex.mobile.app.data.models.DispenserKeyModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.CardReaderModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_CardReaderModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_CardReaderModelRealmProxy.CardReaderModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.CardReaderModel.class), (com.calnorex.mobile.app.data.models.CardReaderModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.CapabilitiesModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_CapabilitiesModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_CapabilitiesModelRealmProxy.CapabilitiesModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.CapabilitiesModel.class), (com.calnorex.mobile.app.data.models.CapabilitiesModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AppModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_AppModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_AppModelRealmProxy.AppModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.AppModel.class), (com.calnorex.mobile.app.data.models.AppModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AccountModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_AccountModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_AccountModelRealmProxy.AccountModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.AccountModel.class), (com.calnorex.mobile.app.data.models.AccountModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AccessControllerModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_AccessControllerModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_data_models_AccessControllerModelRealmProxy.AccessControllerModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.data.models.AccessControllerModel.class), (com.calnorex.mobile.app.data.models.AccessControllerModel) obj, update, cache, flags));
        }
        // api.pojo classes use the same schema lookup with their own ColumnInfo subtypes. The cast
        // is tied to the proxy's nested class name, so renaming the model changes both the proxy
        // name and this nested type.
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationOwnerModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_api_pojo_StationOwnerModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_api_pojo_StationOwnerModelRealmProxy.StationOwnerModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.api.pojo.StationOwnerModel.class), (com.calnorex.mobile.app.api.pojo.StationOwnerModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationMakerModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_api_pojo_StationMakerModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_api_pojo_StationMakerModelRealmProxy.StationMakerModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.api.pojo.StationMakerModel.class), (com.calnorex.mobile.app.api.pojo.StationMakerModel) obj, update, cache, flags));
        }
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.FileModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_api_pojo_FileModelRealmProxy.copyOrUpdate(realm, (io.realm.com_calnorex_mobile_app_api_pojo_FileModelRealmProxy.FileModelColumnInfo) realm.getSchema().getColumnInfo(com.calnorex.mobile.app.api.pojo.FileModel.class), (com.calnorex.mobile.app.api.pojo.FileModel) obj, update, cache, flags));
        }
        // Reached for objects whose resolved class is not one of the 38, including plain
        // subclasses of a model that are not proxies.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Inserts one object through its proxy and returns the long that proxy produces. The class is
     * resolved the same way as in copyOrUpdate. The cache argument belongs to the caller and is
     * passed through, so the collection overload can share one cache across several objects.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        // Worked case: an unmanaged EnergyTypeModel resolves to EnergyTypeModel.class and matches
        // this first branch. A managed one resolves through its proxy's superclass to the same
        // class. Either way the object is cast to the model type before being passed on.
        if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyTypeModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyPricingModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_affluence_StationHourAffluenceModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.WifiStationModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_WifiStationModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.WifiStationModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VersionInfosModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.VersionInfosModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModelModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_VehicleModelModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.VehicleModelModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_VehicleModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.VehicleModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.SyncBackupModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_SyncBackupModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.SyncBackupModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_StationRefillHistoryItemModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel) object, cache);
        }
        // StationModel is routed here whether it is managed or not. Whether an already-stored
        // object is handled differently is decided inside the proxy's insert.
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_StationModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.StationModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationEventModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_StationEventModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.StationEventModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.SessionModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_SessionModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.SessionModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.ServiceProviderModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.ServiceProviderModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.RefillHistoryModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.RefillHistoryModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.ReceptacleModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_ReceptacleModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.ReceptacleModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentMethodModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_PaymentMethodModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.PaymentMethodModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentAppModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.PaymentAppModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.OperatorModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_OperatorModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.OperatorModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPAccountModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.NEROPAccountModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.LogoModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_LogoModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.LogoModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.LogModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_LogModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.LogModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.GateModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_GateModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.GateModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.FleetModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_FleetModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.FleetModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.EntityModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_EntityModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.EntityModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.EndpointStationModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_EndpointStationModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.EndpointStationModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_DispenserModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.DispenserModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserKeyModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_DispenserKeyModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.DispenserKeyModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.CardReaderModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_CardReaderModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.CardReaderModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.CapabilitiesModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_CapabilitiesModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.CapabilitiesModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AppModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_AppModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.AppModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AccountModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_AccountModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.AccountModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AccessControllerModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_AccessControllerModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.AccessControllerModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationOwnerModel.class)) {
            return io.realm.com_calnorex_mobile_app_api_pojo_StationOwnerModelRealmProxy.insert(realm, (com.calnorex.mobile.app.api.pojo.StationOwnerModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationMakerModel.class)) {
            return io.realm.com_calnorex_mobile_app_api_pojo_StationMakerModelRealmProxy.insert(realm, (com.calnorex.mobile.app.api.pojo.StationMakerModel) object, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.FileModel.class)) {
            return io.realm.com_calnorex_mobile_app_api_pojo_FileModelRealmProxy.insert(realm, (com.calnorex.mobile.app.api.pojo.FileModel) object, cache);
        }
        // No branch matched the resolved class. Nothing has been written for this object when the
        // exception is thrown, because no proxy was called.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Inserts a whole collection through the proxy of the first element's class. The first element
     * is inserted on its own, then the same iterator is handed to that proxy's bulk insert for the
     * rest. All elements are therefore routed by the first one's class, so a caller must not mix
     * classes in one collection.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is created once and shared. The first element is read from it here, and the
        // bulk insert continues from where this method left off, so the first element is never
        // inserted twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache serves the whole call, sized to the collection so it rarely needs to grow.
        // Worked case: for three StationModel objects it starts with capacity 3, the first object
        // goes through the single insert, and the remaining two go through the bulk insert, all
        // sharing this map.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips the whole block. No class is resolved, nothing is inserted and
        // no exception is thrown.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // The first element goes through the single-object proxy insert because it is the
            // element that was read to decide the class. The bulk branch below only sees the
            // elements after it.
            if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyTypeModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyPricingModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_affluence_StationHourAffluenceModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.WifiStationModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_WifiStationModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.WifiStationModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.VersionInfosModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.VersionInfosModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModelModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_VehicleModelModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.VehicleModelModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_VehicleModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.VehicleModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.SyncBackupModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_SyncBackupModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.SyncBackupModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_StationRefillHistoryItemModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.StationModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_StationModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.StationModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.StationEventModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_StationEventModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.StationEventModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.SessionModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_SessionModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.SessionModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.ServiceProviderModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.ServiceProviderModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.RefillHistoryModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.RefillHistoryModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.ReceptacleModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_ReceptacleModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.ReceptacleModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentMethodModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_PaymentMethodModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.PaymentMethodModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentAppModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.PaymentAppModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.OperatorModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_OperatorModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.OperatorModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPAccountModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.NEROPAccountModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.LogoModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_LogoModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.LogoModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.LogModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_LogModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.LogModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.GateModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_GateModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.GateModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.FleetModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_FleetModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.FleetModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.EntityModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_EntityModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.EntityModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.EndpointStationModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_EndpointStationModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.EndpointStationModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_DispenserModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.DispenserModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserKeyModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_DispenserKeyModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.DispenserKeyModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.CardReaderModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_CardReaderModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.CardReaderModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.CapabilitiesModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_CapabilitiesModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.CapabilitiesModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.AppModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_AppModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.AppModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.AccountModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_AccountModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.AccountModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.AccessControllerModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_AccessControllerModelRealmProxy.insert(realm, (com.calnorex.mobile.app.data.models.AccessControllerModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationOwnerModel.class)) {
                io.realm.com_calnorex_mobile_app_api_pojo_StationOwnerModelRealmProxy.insert(realm, (com.calnorex.mobile.app.api.pojo.StationOwnerModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationMakerModel.class)) {
                io.realm.com_calnorex_mobile_app_api_pojo_StationMakerModelRealmProxy.insert(realm, (com.calnorex.mobile.app.api.pojo.StationMakerModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.api.pojo.FileModel.class)) {
                io.realm.com_calnorex_mobile_app_api_pojo_FileModelRealmProxy.insert(realm, (com.calnorex.mobile.app.api.pojo.FileModel) object, cache);
            } else {
                // A first element of an unregistered class throws here, before the iterator is
                // advanced further, so none of the remaining elements are touched.
                throw getMissingProxyClassException(clazz);
            }
            // A one-element collection ends after the single insert above. The bulk proxy method
            // is called only when elements remain.
            if (iterator.hasNext()) {
                // The same clazz chosen from the first element selects the bulk method. Every
                // remaining element is given to that proxy, whatever its own class, so the
                // one-class-per-call rule above is the caller's to keep.
                if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyTypeModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyPricingModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_affluence_StationHourAffluenceModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.WifiStationModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_WifiStationModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.VersionInfosModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModelModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_VehicleModelModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_VehicleModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.SyncBackupModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_SyncBackupModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_StationRefillHistoryItemModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.StationModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_StationModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.StationEventModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_StationEventModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.SessionModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_SessionModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.ServiceProviderModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.RefillHistoryModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.ReceptacleModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_ReceptacleModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentMethodModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_PaymentMethodModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentAppModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.OperatorModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_OperatorModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPAccountModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.LogoModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_LogoModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.LogModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_LogModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.GateModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_GateModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.FleetModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_FleetModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.EntityModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_EntityModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.EndpointStationModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_EndpointStationModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_DispenserModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserKeyModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_DispenserKeyModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.CardReaderModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_CardReaderModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.CapabilitiesModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_CapabilitiesModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.AppModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_AppModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.AccountModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_AccountModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.AccessControllerModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_AccessControllerModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationOwnerModel.class)) {
                    io.realm.com_calnorex_mobile_app_api_pojo_StationOwnerModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationMakerModel.class)) {
                    io.realm.com_calnorex_mobile_app_api_pojo_StationMakerModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.api.pojo.FileModel.class)) {
                    io.realm.com_calnorex_mobile_app_api_pojo_FileModelRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Inserts or updates one object through its proxy and returns the proxy's long result. The
     * class is resolved as in insert. Nothing here checks for a primary key before calling the
     * proxy, so how update works for classes without a key depends on each proxy.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (obj instanceof RealmObjectProxy) ? (Class<RealmModel>) obj.getClass().getSuperclass() : (Class<RealmModel>) obj.getClass();

        // Worked case: a managed EnergyTypeModel proxy resolves to EnergyTypeModel.class through
        // getSuperclass and matches here. EnergyTypeModel has no branch in hasPrimaryKeyImpl,
        // which is worth knowing before relying on update-by-key for it.
        if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyTypeModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyPricingModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_affluence_StationHourAffluenceModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.WifiStationModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_WifiStationModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.WifiStationModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VersionInfosModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.VersionInfosModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModelModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_VehicleModelModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.VehicleModelModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_VehicleModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.VehicleModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.SyncBackupModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_SyncBackupModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.SyncBackupModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_StationRefillHistoryItemModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel) obj, cache);
        }
        // StationModel reports a primary key, so this is one of the 18 classes where
        // insert-or-update has a key to match stored data against.
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_StationModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.StationModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationEventModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_StationEventModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.StationEventModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.SessionModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_SessionModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.SessionModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.ServiceProviderModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.ServiceProviderModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.RefillHistoryModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.RefillHistoryModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.ReceptacleModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_ReceptacleModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.ReceptacleModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentMethodModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_PaymentMethodModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.PaymentMethodModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentAppModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.PaymentAppModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.OperatorModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_OperatorModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.OperatorModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPAccountModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.NEROPAccountModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.LogoModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_LogoModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.LogoModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.LogModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_LogModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.LogModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.GateModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_GateModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.GateModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.FleetModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_FleetModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.FleetModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.EntityModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_EntityModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.EntityModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.EndpointStationModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_EndpointStationModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.EndpointStationModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_DispenserModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.DispenserModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserKeyModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_DispenserKeyModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.DispenserKeyModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.CardReaderModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_CardReaderModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.CardReaderModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.CapabilitiesModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_CapabilitiesModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.CapabilitiesModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AppModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_AppModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.AppModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AccountModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_AccountModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.AccountModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AccessControllerModel.class)) {
            return io.realm.com_calnorex_mobile_app_data_models_AccessControllerModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.AccessControllerModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationOwnerModel.class)) {
            return io.realm.com_calnorex_mobile_app_api_pojo_StationOwnerModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.api.pojo.StationOwnerModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationMakerModel.class)) {
            return io.realm.com_calnorex_mobile_app_api_pojo_StationMakerModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.api.pojo.StationMakerModel) obj, cache);
        }
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.FileModel.class)) {
            return io.realm.com_calnorex_mobile_app_api_pojo_FileModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.api.pojo.FileModel) obj, cache);
        }
        // Unknown classes end here. Nothing is written for the object, since no proxy was called.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Inserts or updates a whole collection, following the same plan as the collection insert: the
     * first element chooses the class and is handled alone, then the rest of the iterator goes to
     * that proxy's bulk method with one shared cache.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is sized to the number of objects and shared by the first-element call and the
        // bulk call, so objects reached from more than one element can be recognised across the
        // whole collection.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection does nothing and throws nothing, because the class cannot be
        // resolved without a first element.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // The first element is handled individually because it was already taken from the
            // iterator to decide the class. Giving only the iterator to the bulk method would skip
            // it.
            if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyTypeModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyPricingModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_affluence_StationHourAffluenceModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.WifiStationModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_WifiStationModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.WifiStationModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.VersionInfosModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.VersionInfosModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModelModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_VehicleModelModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.VehicleModelModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_VehicleModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.VehicleModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.SyncBackupModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_SyncBackupModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.SyncBackupModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_StationRefillHistoryItemModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.StationModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_StationModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.StationModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.StationEventModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_StationEventModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.StationEventModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.SessionModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_SessionModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.SessionModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.ServiceProviderModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.ServiceProviderModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.RefillHistoryModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.RefillHistoryModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.ReceptacleModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_ReceptacleModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.ReceptacleModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentMethodModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_PaymentMethodModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.PaymentMethodModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentAppModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.PaymentAppModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.OperatorModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_OperatorModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.OperatorModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPAccountModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.NEROPAccountModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.LogoModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_LogoModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.LogoModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.LogModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_LogModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.LogModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.GateModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_GateModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.GateModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.FleetModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_FleetModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.FleetModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.EntityModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_EntityModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.EntityModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.EndpointStationModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_EndpointStationModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.EndpointStationModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_DispenserModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.DispenserModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserKeyModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_DispenserKeyModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.DispenserKeyModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.CardReaderModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_CardReaderModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.CardReaderModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.CapabilitiesModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_CapabilitiesModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.CapabilitiesModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.AppModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_AppModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.AppModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.AccountModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_AccountModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.AccountModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.data.models.AccessControllerModel.class)) {
                io.realm.com_calnorex_mobile_app_data_models_AccessControllerModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.data.models.AccessControllerModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationOwnerModel.class)) {
                io.realm.com_calnorex_mobile_app_api_pojo_StationOwnerModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.api.pojo.StationOwnerModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationMakerModel.class)) {
                io.realm.com_calnorex_mobile_app_api_pojo_StationMakerModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.api.pojo.StationMakerModel) object, cache);
            } else if (clazz.equals(com.calnorex.mobile.app.api.pojo.FileModel.class)) {
                io.realm.com_calnorex_mobile_app_api_pojo_FileModelRealmProxy.insertOrUpdate(realm, (com.calnorex.mobile.app.api.pojo.FileModel) object, cache);
            } else {
                // An unregistered first element throws before the iterator moves on, so nothing
                // after it is touched.
                throw getMissingProxyClassException(clazz);
            }
            // Only reached when more elements follow. A one-element collection finishes after the
            // single call above.
            if (iterator.hasNext()) {
                // The rest of the iterator goes to the proxy chosen by the first element.
                // Mixed-class collections are not re-dispatched per element, so callers must pass
                // one class per call.
                if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyTypeModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyPricingModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_affluence_StationHourAffluenceModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.WifiStationModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_WifiStationModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.VersionInfosModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModelModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_VehicleModelModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_VehicleModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.SyncBackupModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_SyncBackupModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_StationRefillHistoryItemModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.StationModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_StationModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.StationEventModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_StationEventModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.SessionModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_SessionModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.ServiceProviderModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.RefillHistoryModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.ReceptacleModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_ReceptacleModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentMethodModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_PaymentMethodModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentAppModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.OperatorModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_OperatorModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPAccountModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.LogoModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_LogoModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.LogModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_LogModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.GateModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_GateModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.FleetModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_FleetModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.EntityModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_EntityModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.EndpointStationModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_EndpointStationModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_DispenserModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserKeyModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_DispenserKeyModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.CardReaderModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_CardReaderModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.CapabilitiesModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_CapabilitiesModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.AppModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_AppModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.AccountModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_AccountModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.data.models.AccessControllerModel.class)) {
                    io.realm.com_calnorex_mobile_app_data_models_AccessControllerModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationOwnerModel.class)) {
                    io.realm.com_calnorex_mobile_app_api_pojo_StationOwnerModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationMakerModel.class)) {
                    io.realm.com_calnorex_mobile_app_api_pojo_StationMakerModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.calnorex.mobile.app.api.pojo.FileModel.class)) {
                    io.realm.com_calnorex_mobile_app_api_pojo_FileModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates an object from a JSONObject, or updates the existing one when update is set, through
     * the proxy of the requested class. The class comes from the caller rather than from an
     * object, so it must be the exact model class. JSONException from the proxy propagates
     * unchanged.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update) throws JSONException {
        // The inherited checkClass runs before the chain, as in createColumnInfo, so rejected
        // classes never reach a proxy.
        checkClass(clazz);

        // Worked case: createOrUpdateUsingJsonObject(EnergyTypeModel.class, realm, json, false)
        // matches the first branch, and clazz.cast returns the proxy's object typed as
        // EnergyTypeModel. The json object is handed over whole; which keys are read is up to the
        // proxy.
        if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyTypeModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyPricingModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_affluence_StationHourAffluenceModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.WifiStationModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_WifiStationModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VersionInfosModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModelModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_VehicleModelModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_VehicleModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.SyncBackupModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_SyncBackupModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_StationRefillHistoryItemModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // StationModel has a primary key per hasPrimaryKeyImpl, so an update through this branch
        // has a key to go by. For classes without one, the effect of the update flag is decided
        // inside their proxies.
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_StationModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationEventModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_StationEventModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.SessionModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_SessionModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.ServiceProviderModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.RefillHistoryModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.ReceptacleModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_ReceptacleModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentMethodModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_PaymentMethodModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentAppModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.OperatorModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_OperatorModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPAccountModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.LogoModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_LogoModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.LogModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_LogModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.GateModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_GateModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.FleetModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_FleetModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.EntityModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_EntityModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.EndpointStationModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_EndpointStationModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_DispenserModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserKeyModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_DispenserKeyModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.CardReaderModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_CardReaderModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.CapabilitiesModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_CapabilitiesModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AppModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_AppModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AccountModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_AccountModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AccessControllerModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_AccessControllerModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationOwnerModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_api_pojo_StationOwnerModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationMakerModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_api_pojo_StationMakerModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.FileModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_api_pojo_FileModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Unknown classes throw without touching the JSON, because no proxy is called.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates an object by reading from a JsonReader through the proxy of the requested class. The
     * reader is passed on directly, so where it stands afterwards depends on the proxy.
     * IOException from reading propagates to the caller. Unlike the JSONObject variant there is no
     * update flag.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader) throws IOException {
        // checkClass runs before the reader is handed to any proxy, so a rejected class leaves the
        // stream untouched.
        checkClass(clazz);

        // Worked case: for EnergyTypeModel.class the first branch reads the object from the stream
        // and clazz.cast returns it typed as EnergyTypeModel. For FileModel.class the reader is
        // consumed only after 37 failed comparisons, none of which read from it.
        if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyTypeModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyPricingModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_affluence_StationHourAffluenceModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.WifiStationModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_WifiStationModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VersionInfosModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModelModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_VehicleModelModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_VehicleModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.SyncBackupModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_SyncBackupModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_StationRefillHistoryItemModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_StationModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationEventModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_StationEventModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.SessionModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_SessionModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.ServiceProviderModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.RefillHistoryModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.ReceptacleModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_ReceptacleModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentMethodModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_PaymentMethodModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentAppModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.OperatorModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_OperatorModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPAccountModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.LogoModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_LogoModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.LogModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_LogModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.GateModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_GateModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.FleetModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_FleetModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.EntityModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_EntityModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.EndpointStationModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_EndpointStationModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_DispenserModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserKeyModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_DispenserKeyModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.CardReaderModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_CardReaderModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.CapabilitiesModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_CapabilitiesModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AppModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_AppModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AccountModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_AccountModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AccessControllerModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_AccessControllerModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationOwnerModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_api_pojo_StationOwnerModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationMakerModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_api_pojo_StationMakerModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.FileModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_api_pojo_FileModelRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Unknown classes throw before any proxy reads from the stream, so the reader keeps its
        // position.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Makes a copy that is not attached to any realm, using the proxy of the object's class. The
     * class is always taken from getSuperclass, with no instanceof check. The argument must
     * therefore be a managed proxy: an unmanaged model's superclass is not a registered model
     * class, and it reaches the final throw.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Every branch passes the literal 0 next to maxDepth, so each copy starts from the same
        // value whatever the class. The cache is forwarded unchanged for the proxy to use.
        if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyTypeModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_pricing_EnergyPricingModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_history_StationRefillHistoryDetailsModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_affluence_StationHourAffluenceModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_affluence_StationDayAffluenceModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.WifiStationModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_WifiStationModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.WifiStationModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VersionInfosModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_VersionInfosModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.VersionInfosModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModelModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_VehicleModelModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.VehicleModelModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_VehicleModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.VehicleModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.SyncBackupModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_SyncBackupModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.SyncBackupModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_StationRefillHistoryItemModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel) realmObject, 0, maxDepth, cache));
        }
        // A managed StationModel reaches this branch through its proxy's superclass. An unmanaged
        // StationModel passed in directly would resolve to StationModel's own superclass and miss
        // every branch.
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_StationModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.StationModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationEventModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_StationEventModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.StationEventModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.SessionModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_SessionModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.SessionModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.ServiceProviderModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.ServiceProviderModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.RefillHistoryModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_RefillHistoryModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.RefillHistoryModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.ReceptacleModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_ReceptacleModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.ReceptacleModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentMethodModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_PaymentMethodModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.PaymentMethodModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentAppModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_PaymentAppModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.PaymentAppModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.OperatorModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_OperatorModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.OperatorModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPAccountModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.NEROPAccountModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.LogoModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_LogoModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.LogoModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.LogModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_LogModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.LogModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.GateModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_GateModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.GateModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.FleetModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_FleetModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.FleetModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.EntityModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_EntityModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.EntityModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.EndpointStationModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_EndpointStationModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.EndpointStationModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_DispenserModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.DispenserModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserKeyModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_DispenserKeyModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.DispenserKeyModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.CardReaderModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_CardReaderModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.CardReaderModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.CapabilitiesModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_CapabilitiesModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.CapabilitiesModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AppModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_AppModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.AppModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AccountModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_AccountModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.AccountModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AccessControllerModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_data_models_AccessControllerModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.data.models.AccessControllerModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationOwnerModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_api_pojo_StationOwnerModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.api.pojo.StationOwnerModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationMakerModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_api_pojo_StationMakerModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.api.pojo.StationMakerModel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.FileModel.class)) {
            return clazz.cast(io.realm.com_calnorex_mobile_app_api_pojo_FileModelRealmProxy.createDetachedCopy((com.calnorex.mobile.app.api.pojo.FileModel) realmObject, 0, maxDepth, cache));
        }
        // Reached for unregistered classes and for unmanaged objects whose superclass is not one
        // of the 38 models.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reports whether a class is embedded. All 38 branches return false. Unlike hasPrimaryKeyImpl,
     * which answers false for unknown classes, this method throws for any class outside the list,
     * including a proxy class, since matching is by exact equality.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Worked case: isEmbedded(EnergyTypeModel.class) returns false at the first test. Every
        // other registered class also returns false, so no model in this set is treated as
        // embedded.
        if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.WifiStationModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VersionInfosModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModelModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.VehicleModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.SyncBackupModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.StationEventModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.SessionModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.ServiceProviderModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.RefillHistoryModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.ReceptacleModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentMethodModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.PaymentAppModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.OperatorModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.NEROPAccountModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.LogoModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.LogModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.GateModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.FleetModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.EntityModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.EndpointStationModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.DispenserKeyModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.CardReaderModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.CapabilitiesModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AppModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AccountModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.data.models.AccessControllerModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationOwnerModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.StationMakerModel.class)) {
            return false;
        }
        if (clazz.equals(com.calnorex.mobile.app.api.pojo.FileModel.class)) {
            return false;
        }
        // Unlike hasPrimaryKeyImpl, an unknown class here is an error rather than a false answer,
        // so callers cannot use this method to probe arbitrary classes.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Would update an embedded object in place, but every registered class throws
     * getNotEmbeddedClassException, which matches isEmbedded returning false for all of them. The
     * outcome depends only on the superclass of managedObject, so it must be a managed proxy;
     * anything else falls to the missing-proxy exception.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> realmClass = (Class<E>) managedObject.getClass().getSuperclass();

        // Worked case: a managed EnergyTypeModel resolves to EnergyTypeModel.class and throws at
        // once with the fully qualified class name. No branch in this method returns normally.
        if (realmClass.equals(com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel.class)) {
            // The name is passed as a string literal, not derived from the class. A move or rename
            // that changes the class literal in the test but not this text would leave a stale
            // name in the exception message.
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.pricing.EnergyPricingModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.history.StationRefillHistoryDetailsModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.affluence.StationHourAffluenceModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.affluence.StationDayAffluenceModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.WifiStationModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.WifiStationModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.VersionInfosModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.VersionInfosModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.VehicleModelModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.VehicleModelModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.VehicleModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.VehicleModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.SyncBackupModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.SyncBackupModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.StationRefillHistoryItemModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.StationModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.StationModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.StationEventModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.StationEventModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.SessionModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.SessionModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.ServiceProviderModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.ServiceProviderModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.RefillHistoryModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.RefillHistoryModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.ReceptacleModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.ReceptacleModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.PaymentMethodModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.PaymentMethodModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.PaymentAppModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.PaymentAppModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.OperatorModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.OperatorModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.NEROPRoamingCertificateModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.NEROPAccountModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.NEROPAccountModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.LogoModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.LogoModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.LogModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.LogModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.GateModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.GateModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.FleetModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.FleetModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.EntityModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.EntityModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.EndpointStationModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.EndpointStationModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.DispenserModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.DispenserModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.DispenserKeyModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.DispenserKeyModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.CardReaderModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.CardReaderModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.CapabilitiesModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.CapabilitiesModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.AppModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.AppModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.AccountModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.AccountModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.data.models.AccessControllerModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.data.models.AccessControllerModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.api.pojo.StationOwnerModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.api.pojo.StationOwnerModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.api.pojo.StationMakerModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.api.pojo.StationMakerModel");
        }
        if (realmClass.equals(com.calnorex.mobile.app.api.pojo.FileModel.class)) {
            throw getNotEmbeddedClassException("com.calnorex.mobile.app.api.pojo.FileModel");
        }
        // Unregistered classes get the missing-proxy exception rather than the not-embedded one,
        // so the kind of exception shows whether the class was known.
        throw getMissingProxyClassException(realmClass);
    }

    /**
     * A fixed answer given to the base class. It depends on no state in this mediator, so every
     * call returns the same value.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
