/*
 * Exposes the app's backend calls and its live WebSocket. Each public request method fills a path
 * template, serializes a payload and sends it through the inherited ApiManager send methods,
 * either as a plain message or as a JWS signed with a kid, then maps the JSON reply with Jackson.
 * setAccount arms the socket with a signed device token, and the socket callbacks schedule
 * reconnects, forward station and refill updates to the observer, and drive app-log upload. Logs
 * go out one at a time from a thread pool, and each acknowledgement deletes its log and triggers
 * the next send under the SYNCH_KEY lock. The two switch methods repoint both REST and socket
 * traffic between a station bridge over Wi-Fi and the cloud host.
 */
package com.calnorex.mobile.app.api;

import android.content.Context;
import android.net.Network;
import android.os.Build;
import android.util.Log;

import com.aventrix.jnanoid.jnanoid.NanoIdUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calnorex.mobile.app.DeviceInfos;
import com.calnorex.mobile.app.CalnoRexApp;
import com.calnorex.mobile.app.MessageTypes;
import com.calnorex.mobile.app.api.payload.AddCreditCardResult;
import com.calnorex.mobile.app.api.payload.BillPdfUrlResult;
import com.calnorex.mobile.app.api.payload.EmailAndPassordValidationPayload;
import com.calnorex.mobile.app.api.payload.FetchAccountPayload;
import com.calnorex.mobile.app.api.payload.MarkStationAsFavoritePayload;
import com.calnorex.mobile.app.api.payload.PaymentKeyResult;
import com.calnorex.mobile.app.api.payload.PaymentValidationRequest;
import com.calnorex.mobile.app.api.payload.SendRegistrationB2CPayload;
import com.calnorex.mobile.app.api.payload.SetDefaultPaymentMethodResult;
import com.calnorex.mobile.app.api.payload.SuccessResult;
import com.calnorex.mobile.app.api.payload.UnlockDispenserPayload;
import com.calnorex.mobile.app.api.payload.UpdateConfigurationPayload;
import com.calnorex.mobile.app.api.payload.VehiclePayload;
import com.calnorex.mobile.app.api.pojo.AccountLocal;
import com.calnorex.mobile.app.api.pojo.AccountRemote;
import com.calnorex.mobile.app.api.pojo.AppConfiguration;
import com.calnorex.mobile.app.api.pojo.AppLog;
import com.calnorex.mobile.app.api.pojo.EndpointStation;
import com.calnorex.mobile.app.api.pojo.LiveDispenser;
import com.calnorex.mobile.app.api.pojo.PaymentValidationContext;
import com.calnorex.mobile.app.api.pojo.RefillHistory;
import com.calnorex.mobile.app.api.pojo.RegistrationValidationResult;
import com.calnorex.mobile.app.api.pojo.SendConnexionPayload;
import com.calnorex.mobile.app.api.pojo.SendPeeringPayload;
import com.calnorex.mobile.app.api.pojo.Station;
import com.calnorex.mobile.app.api.pojo.UserInfos;
import com.calnorex.mobile.app.api.pojo.ValidatePayment3DS;
import com.calnorex.mobile.app.api.pojo.Vehicle;
import com.calnorex.mobile.app.api.pojo.VersionInfos;
import com.calnorex.mobile.app.api.pojo.WebSocketMessage;
import com.calnorex.mobile.app.api.pojo.stats.DriverStats;
import com.calnorex.mobile.app.callback.SimpleApiCallBack;
import com.calnorex.mobile.app.log.AnalyticsType;
import com.calnorex.mobile.app.log.AppLogManager;
import com.calnorex.mobile.app.network.AppConnectivityManager;
import com.calnorex.mobile.app.rsa.RsaKeysManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

/**
 * account, apiTarget, httpClient, objMapper and the send methods are not declared here and come
 * from ApiManager; as ServerWebsocketObserver this class receives the socket's connect and message
 * callbacks.
 */
public class CloudManager extends ApiManager implements ServerWebsocketObserver {

    private static final String LOG_TAG = "CloudManager";

    /**
     * Read once from properties; loadApiPaths and switchToCloudNetwork both join serverHost and
     * apiStartPath into apiTarget.
     */
    private String serverHost;
    private String apiStartPath;

    private ServerWebSocketClient serverWebSocketClient;

    /**
     * Relative endpoint paths; segments beginning with ':' are placeholders that each method
     * replaces before sending.
     */
    private String versionPath = "/version";
    private String peeringPath = "/device/peering";
    private String sendpeeringPath = "/device/sendpeering";
    private String accountPath = "/user";
    private String refillsPath = "/user/refills";
    private String stationsPath = "/v2/stations";
    private String stationExtraPath = "/station";
    private String configurationPath = "/device/config";
    /**
     * Field initializers run in declaration order, so stationExtraPath is already set here and
     * this becomes "/station/favorite"; moving these lines above stationExtraPath would make it
     * start with "null".
     */
    private String stationFavoritePath = stationExtraPath + "/favorite";
    private String openBarrierPath = stationExtraPath + "/barrier/open";

    /**
     * Filled with replaceAll, e.g. remoteCancelPath with neropId "N1" and authorizationId "A9"
     * becomes "/dispenser/N1/cancel/A9"; replaceAll reads '$' and '\' in the replacement as group
     * syntax, so ids must not contain them.
     */
    private String remoteUnlockPath = "/dispenser/:neropId/unlock";
    private String remoteCancelPath = "/dispenser/:neropId/cancel/:authorizationId";
    private String remoteStartPath = "/dispenser/:neropId/start/:authorizationId";
    private String remoteStopPath = "/dispenser/:neropId/stop/:authorizationId";

    // B2C
    private String sendRegistrationB2CPath = "/b2c/sendregistrationb2c";
    private String validateRegistrationB2CPath = "/b2c/validateregistrationb2c";
    private String getPaymentPublicKey = "/b2c/payment/servicekey";
    private String getPaymentIntentPath = "/b2c/payment/intent";
    private String addCreditCardPath = "/b2c/card";
    private String addVehiclePath = "/b2c/vehicle";
    private String paymentAuthPath = "/b2c/payment/authorization";
    private String sendConnexionPath = "/b2c/login";
    private String acceptTermsAndConditionsPath = "/b2c/user/:userId/acceptTermsAndConditions";
    private String validateAccessAndSetPassword = "/b2c/accessValidationWithPassword";
    private String termsOfServicePath = "/b2c/termsOfService";

    private String deleteUrl = "/device/delete";
    private String billGetPdfUrl = "/bill/:billId/pdf";
    private String getMedia = "/file/:mediaId/:originalFilename";

    private String paymentValidationContextPath = "/dispenser/:neropId/paymentValidationContext";
    private String validatePaymentMethodPath = "/dispenser/:neropId/:authorizationId/validatePaymentMethod";
    private String cancelPaymentPath = "/dispenser/cancelPayment/:authorizationId";
    private String unlockWithPaymentPath = "/dispenser/unlockWithPayment/:authorizationId";
    private String deleteCard = "/b2c/card/:cardId/delete";
    private String setDefaultCard = "/b2c/card/:cardId/setDefault";

    /**
     * Lock for isSendingAppLog and waitedMsgIds, which are touched from socket callbacks and pool
     * threads alike.
     */
    private final Object SYNCH_KEY = new Object();

    /**
     * Holds the pending reconnect after an unexpected disconnect; cancelAndSchedule replaces any
     * earlier one and a successful connect cancels it.
     */
    private TaskScheduler taskScheduler;

    /**
     * True from the moment a log send is claimed until its ack arrives, the send fails or a reset
     * happens; it keeps at most one app log in flight.
     */
    private Boolean isSendingAppLog;
    /**
     * Fixed pool with core size equal to max size, e.g. 4 processors give 8 threads; the
     * LinkedBlockingQueue is unbounded, so extra tasks wait instead of being rejected.
     */
    private ThreadPoolExecutor threadPoolExecutor;
    /**
     * Maps the generated message id of each sent log to that log until its ack is received.
     */
    private Map<String, AppLog> waitedMsgIds;

    /**
     * Read only in setAccount, so it decides whether a kid change also starts the socket.
     */
    private boolean canStartLiveConnection = false;
    /**
     * Set by switchToLocalNetwork and cleared by switchToCloudNetwork.
     */
    private boolean isOnLocalNetwork = false;

    private CloudManagerObserver cloudManagerObserver;

    /**
     * Cloud WebSocket endpoint, kept so switchToCloudNetwork can restore it after a local switch.
     */
    private String wsEndpoint;

    public CloudManager(final Context context,
                        final AppConnectivityManager appConnectivityManager,
                        final Properties properties,
                        RsaKeysManager rsaKeysManager,
                        final DeviceInfos deviceInfos,
                        final CloudManagerObserver cloudManagerObserver) {
        super(context, appConnectivityManager, properties, rsaKeysManager, deviceInfos);
        serverHost = properties.getProperty("api.server.host");
        apiStartPath = properties.getProperty("api.server.startpath");
        // Must run after serverHost and apiStartPath are assigned, since it concatenates them; a
        // missing property is concatenated as the text "null".
        loadApiPaths();
        this.cloudManagerObserver = cloudManagerObserver;
        this.wsEndpoint = properties.getProperty("api.server.ws");
        // The socket gets no network and no SSL settings here and is not started; its JWS is
        // supplied later by setAccount.
        this.serverWebSocketClient = new ServerWebSocketClient(this.wsEndpoint, null, null, this);
        this.taskScheduler = new TaskScheduler();
        // Sizes the log-upload pool from the processor count.
        int maxThread = Runtime.getRuntime().availableProcessors() * 2;
        this.threadPoolExecutor = new ThreadPoolExecutor(maxThread, maxThread,60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        this.isSendingAppLog = false;
        // Starting with no send in flight and no pending acks matches the state resetAppLogsSynch
        // restores.
        this.waitedMsgIds = new HashMap<>();

    }

    /**
     * With an enabled account the request is signed with its kid; otherwise appId and os travel in
     * the query string, e.g. appId "a1" and os "android" give "/v2/stations?appId=a1&os=android".
     * Parse failures return null. The multi-catch in fetchDriverStats shows ApiError is not an
     * Exception subtype, so ApiError from the send skips the handler and reaches the caller.
     */
    public List<Station> fetchStations(final DeviceInfos deviceInfos) throws ApiError {
        final String path = stationsPath;

        try {
            String mockData;

            if (account != null && account.isEnabled()) {
                mockData = sendJWSMessage(path, "{}", account.getKid(), null);
            } else {
                mockData = sendSimpleMessage(path + "?appId=" + deviceInfos.getAppId() + "&os=" + deviceInfos.getOs(), null);
            }

            final ObjectMapper mapper = new ObjectMapper();
            Station[] stations = mapper.readValue(mockData, Station[].class);

            // Call Prepare state for each Station before returning.

            List<Station> stationsL = new ArrayList<>();
            // Read once before the loop so every station in one reply carries the same timestamp.
            Calendar calendar = Calendar.getInstance();
            for (Station station : stations) {
                station.setTimestamp(calendar.getTimeInMillis());
                // prepareState receives this.account, which is null or disabled on the unsigned
                // path.
                station.prepareState(this.account);
                stationsL.add(station);
            }

            return stationsL;
        } catch(Exception e) {
            Log.e(LOG_TAG, "Error on fetchStations", e);
            return null;
        }
    }

    /**
     * Uses the same signed-or-plain rule as fetchStations with path "/station/<stationId>" and no
     * query string; null on a parse failure.
     */
    public Station fetchStation(final String stationId) throws ApiError {
        final String path = stationExtraPath + "/" + stationId;

        try {
            String mockData;

            if (account != null && account.isEnabled()) {
                mockData = sendJWSMessage(path, "{}", account.getKid(), null);
            } else {
                mockData = sendSimpleMessage(path, null);
            }

            final ObjectMapper mapper = new ObjectMapper();
            return mapper.readValue(mockData, Station.class);
        } catch(Exception e) {
            Log.e(LOG_TAG, "Error on fetchStations", e);
            return null;
        }
    }

    /**
     * Sends the device infos and CSR signed with the current kid, then merges the remote account
     * into the existing local object in place and returns that same object. If the reply cannot be
     * parsed, the unmerged account is returned; with no account the result is null.
     */
    public AccountLocal fetchAccount(final String csr) throws ApiError {
        if (this.account == null) {
            return null;
        }

        final ObjectMapper mapper = new ObjectMapper();

        FetchAccountPayload fetchAccountPayload = new FetchAccountPayload();
        fetchAccountPayload.setDeviceInfos(deviceInfos);
        fetchAccountPayload.setCsr(csr);

        try {
            String payload = mapper.writeValueAsString(fetchAccountPayload);

            AccountRemote accountRemote = mapper.readValue(
                    sendJWSMessage(accountPath, payload, this.account.getKid(), null),
                    AccountRemote.class);
            this.account.merge(accountRemote);

            return this.account;
        } catch(Exception e) {
            Log.e(LOG_TAG, "Error on fetchAccount", e);
        }
        return this.account;
    }

    public List<RefillHistory> fetchHistory() throws ApiError {
        if (this.account == null) {
            return null;
        }

        final String path = refillsPath;

        // Sent before the try, so ApiError always reaches the caller, while a parse failure
        // returns null.
        final String resultStr = sendJWSMessage(path, "{}", this.account.getKid(), null);
        try {
            final ObjectMapper mapper = new ObjectMapper();
            RefillHistory[] histories = mapper.readValue(resultStr, RefillHistory[].class);

            List<RefillHistory> historyL = new ArrayList<>();
            // Copies the array into an ArrayList so callers get a growable list.
            for (RefillHistory rh : histories) {
                historyL.add(rh);
            }

            return historyL;
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error on fetchHistory", e);
        }
        return null;
    }

    /**
     * Signs with the kid argument rather than this.account, so it works whether or not an account
     * is set; returns false when the reply cannot be read as a SuccessResult.
     */
    public boolean deleteAccount(final String kid) throws ApiError {
        final String path = deleteUrl;
        final String str = sendJWSMessage(path, "{}", kid, null);
        ObjectMapper mapper = new ObjectMapper();
        try {
            SuccessResult r = mapper.readValue(str, SuccessResult.class);
            return r.isSucccess();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null without an account; otherwise the signed reply's url field, or null if parsing
     * fails.
     */
    public String getPdfBillUrl(final String billId) throws ApiError {
        if (this.account == null) {
            return null;
        }

        final String path = billGetPdfUrl.replaceAll(":billId", billId);
        final String data = sendJWSMessage(path, "{}", this.account.getKid(), null);
        ObjectMapper mapper = new ObjectMapper();
        try {
            BillPdfUrlResult r = mapper.readValue(data, BillPdfUrlResult.class);
            return r.getUrl();
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error on getPdfBillUrl", e);
        }
        return null;
    }

    /**
     * With no account, the getKid call throws NullPointerException inside the try, and the handler
     * turns it into a null return, just as for an unparsable reply.
     */
    public Vehicle addVehicle(final String model, final String name, final String immatriculation) throws ApiError {
        VehiclePayload vehicle = new VehiclePayload();
        vehicle.setModel(model);
        vehicle.setName(name);
        vehicle.setImmatriculation(immatriculation);

        final String path = addVehiclePath;

        try {
            final ObjectMapper mapper = new ObjectMapper();
            final String vehicleStr = mapper.writeValueAsString(vehicle);
            final String data = sendJWSMessage(path, vehicleStr, this.account.getKid(), null);

            return mapper.readValue(data, Vehicle.class);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error on addVehicle", e);
        }
        return null;
    }

    /**
     * Nothing is returned, and failures other than ApiError are only logged.
     */
    public void markStationAsFavorite(final String stationId, final boolean mark) throws ApiError {
        MarkStationAsFavoritePayload stationAsFavoritePayload = new MarkStationAsFavoritePayload();
        stationAsFavoritePayload.setStationId(stationId);
        stationAsFavoritePayload.setFavorite(mark);

        final String path = stationFavoritePath;

        try {
            final ObjectMapper mapper = new ObjectMapper();
            final String payload = mapper.writeValueAsString(stationAsFavoritePayload);
            // The fourth argument is a request id combining station and account, e.g. station
            // "s12" and account "u7" give "MARK_FAV_STATION_s12__u7"; most other calls pass null.
            final String data = sendJWSMessage(path, payload, this.account.getKid(), "MARK_FAV_STATION_" + stationId + "__" + this.account.getId());

            SuccessResult r = mapper.readValue(data, SuccessResult.class);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error on markStationAsFavorite", e);
        }
    }

    /**
     * Sends the configuration with request id "UPDATE_CONF__<accountId>" and returns the server's
     * success flag, or false if serialization or parsing fails.
     */
    public boolean updateConfig(final AppConfiguration configuration) throws ApiError {
        final UpdateConfigurationPayload updateConfigurationPayload = new UpdateConfigurationPayload();
        updateConfigurationPayload.setConfiguration(configuration);

        final String path = configurationPath;

        try {
            final ObjectMapper mapper = new ObjectMapper();
            final String payload = mapper.writeValueAsString(updateConfigurationPayload);

            final String data = sendJWSMessage(path, payload, this.account.getKid(), "UPDATE_CONF__" + this.account.getId());
            final SuccessResult r = mapper.readValue(data, SuccessResult.class);

            return r.isSucccess();
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error on updateConfig", e);
        }
        return false;
    }

    public String getPaymentAuthorization(final String stationId, final String dispenserId) throws ApiError {
        final String path = paymentAuthPath;
        try {
            final ObjectMapper mapper = new ObjectMapper();
            // Built by string concatenation, so the three values are inserted verbatim without
            // JSON escaping.
            final String payload = "{ \"authorization\": \""+this.account.getAuthorization()+"\", \"stationId\": \""+stationId+"\", \"dispenserId\": \""+dispenserId+"\" }";
            final String data = sendJWSMessage(path, payload, this.account.getKid(), null);
            final JsonNode jsonNode = mapper.readValue(data, JsonNode.class);
            // JsonNode.get returns null for a missing field, so a reply without paymtAuth ends in
            // NullPointerException, which the handler maps to null.
            return jsonNode.get("paymtAuth").asText();
        } catch (Exception e) {
            AppLogManager.INSTANCE.error("Error on get payment authorization" + e.getMessage());
        }
        return null;
    }

    /**
     * Builds the peering request by hand; strongAuth yields "strong", otherwise an empty
     * auth-type. The signature uses the kid argument, since no account exists yet. The result is a
     * new AccountLocal holding peeringId and kid merged with the reply; it is returned without
     * being stored, so this.account is unchanged.
     */
    public AccountLocal registerPeering(final String peeringId, final String kid, final boolean strongAuth, final DeviceInfos deviceInfos, final String csr) throws ApiError {
        // In csr, replaceAll swaps each newline for the two characters backslash and n, the JSON
        // escape; e.g. a PEM split as "A", newline, "B" is sent as "A\nB" and parses back to two
        // lines.
        String str = "{"
                + " \"peeringId\": \""+ peeringId + "\","
                +" \"auth-type\": \""+ (strongAuth ? "strong" : "") + "\","
                +" \"maker\": \""+ deviceInfos.getMaker() + "\","
                +" \"model\": \""+ deviceInfos.getModel() + "\","
                +" \"os\": \""+ deviceInfos.getOs() + "\","
                +" \"versionOS\": \""+ deviceInfos.getVersionOS() + "\","
                +" \"appId\": \""+ deviceInfos.getAppId() + "\","
                +" \"appVersion\": \""+ deviceInfos.getAppVersion() + "\","
                +" \"uniqueDeviceId\": \""+ deviceInfos.getDeviceId() + "\","
                +" \"csr\": \""+ csr.replaceAll("\n", "\\\\n") + "\""
                +" }";

        final String path = peeringPath;

        // Outside the try, so ApiError reaches the caller; only parse failures return null.
        String xData = sendJWSMessage(path, str, kid, null);
        try {
            final ObjectMapper mapper = new ObjectMapper();
            AccountRemote accountRemote = mapper.readValue(xData, AccountRemote.class);

            AccountLocal account = new AccountLocal();
            account.setPeeringId(peeringId);
            account.setKid(kid);
            account.merge(accountRemote);

            return account;
        } catch(Exception e) {
            Log.e(LOG_TAG, "Error on fetchAccount", e);
        }
        return null;
    }

    /**
     * Reports through callBack instead of throwing: null on success, the ApiError for an API
     * failure, a new ApiError for any other exception; the reply body is ignored.
     */
    public void openBarrier(final String stationId, final String barrierId, final SimpleApiCallBack callBack) {
        String str = "{"
                + " \"stationId\": \""+ stationId + "\","
                +" \"barrierId\": \""+ barrierId + "\""
                +" }";

        final String path = openBarrierPath;

        try {
            sendJWSMessage(path, str, this.account.getKid(), null);
            callBack.result(null);
        } catch(ApiError apiError) {
            callBack.result(apiError);
        } catch(Exception e) {
            Log.e(LOG_TAG, "Error on openBarrier", e);
            callBack.result(new ApiError());
        }
    }

    /**
     * Unsigned request; returns true once a reply arrives, whose body is only logged, and false on
     * any non-ApiError exception.
     */
    public boolean sendPeering(final SendPeeringPayload sendPeeringPayload) throws ApiError {
        final String path = sendpeeringPath;
        try {
            final ObjectMapper mapper = new ObjectMapper();
            final String str = mapper.writeValueAsString(sendPeeringPayload);
            final String data = sendSimpleMessage(path, str);

            Log.i(LOG_TAG, data);

            return true;
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error on sendPeering", e);
        }
        return false;
    }

    /**
     * Same pattern as sendPeering, but passes apiTarget explicitly as the target.
     */
    public boolean sendRegistrationB2C(final SendRegistrationB2CPayload sendRegistrationB2CPayload) throws ApiError {
        final String path = sendRegistrationB2CPath;
        try {
            final ObjectMapper mapper = new ObjectMapper();
            final String str = mapper.writeValueAsString(sendRegistrationB2CPayload);
            final String data = sendSimpleMessage(path, str, this.apiTarget);

            Log.i(LOG_TAG, data);

            return true;
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error on registration", e);
        }
        return false;
    }

    /**
     * Posts the serialized device infos unsigned and maps the reply to VersionInfos; null on
     * failure.
     */
    public VersionInfos getVersionInfos(final DeviceInfos deviceInfos) throws ApiError {
        final String path = versionPath;
        try {
            final ObjectMapper mapper = new ObjectMapper();
            final String data = sendSimpleMessage(path, mapper.writeValueAsString(deviceInfos), this.apiTarget);

            VersionInfos vInfos = mapper.readValue(data, VersionInfos.class);

            return vInfos;
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error on login", e);
            return null;
        }
    }

    /**
     * The reply is read twice, once for its user object and once for the top-level token. A
     * missing user or field ends in NullPointerException, which becomes a null return.
     */
    public UserInfos sendConnexion(final SendConnexionPayload sendConnexionPayload) throws ApiError {
        final String path = sendConnexionPath;

        try {
            final ObjectMapper mapper = new ObjectMapper();
            final UserInfos userInfos = new UserInfos();

            final String payload = mapper.writeValueAsString(sendConnexionPayload);
            final String result = sendSimpleMessage(path, payload, this.apiTarget);

            final JsonNode jsonNode = mapper.readValue(result, JsonNode.class).get("user");
            userInfos.setUserId(jsonNode.get("id").asText());
            userInfos.setConnToken(mapper.readValue(result, JsonNode.class).get("token").asText());
            userInfos.setTermsAndConditionsAccepted(jsonNode.get("termsAndConditionsAccepted").asBoolean());
            userInfos.setAskForCardOnConnexion(jsonNode.get("askForCardOnConnexion").asBoolean());
            return userInfos;
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error on login", e);
            return null;
        }
    }

    /**
     * Returns the raw reply string, not a parsed value.
     */
    public String getTermsOfService() throws ApiError {

        final String path = termsOfServicePath;

        // A device without a locale sends an empty string rather than omitting the field.
        String locale = "";

        if (deviceInfos.getLocale() != null) {
            locale = deviceInfos.getLocale();
        }

        final String payload = "{\"serviceprovider\":\""+getH2smp()+"\", \"locale\": \""+locale+"\"}";
        // Set before the try, so a non-ApiError failure still returns parsable JSON whose
        // termsOfService is null.
        String termsOfServiceValue = "{\"termsOfService\": null}";
        try {
            termsOfServiceValue = sendSimpleMessage(path, payload);
            Log.i(LOG_TAG, termsOfServiceValue);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error on get terms of service", e);
        }
        return termsOfServiceValue;
    }

    /**
     * replaceFirst fills the single :userId placeholder; the body is an empty string signed with
     * the kid argument. Unlike sendConnexion, the result carries no token. Any non-ApiError
     * failure, including a missing user node, returns null.
     */
    public UserInfos acceptTermsAndConditions(final String userId, final String kid) throws ApiError {
        try {
            final String path = acceptTermsAndConditionsPath.replaceFirst(":userId", userId);
            final ObjectMapper mapper = new ObjectMapper();
            final UserInfos userInfos = new UserInfos();

            String result = sendJWSMessage(path, "", kid, null, this.apiTarget);
            Log.i(LOG_TAG, result);

            final JsonNode jsonNode = mapper.readValue(result, JsonNode.class).get("user");
            userInfos.setUserId(jsonNode.get("id").asText());
            userInfos.setTermsAndConditionsAccepted(jsonNode.get("termsAndConditionsAccepted").asBoolean());
            userInfos.setAskForCardOnConnexion(jsonNode.get("askForCardOnConnexion").asBoolean());
            return userInfos;
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error on accept terms and conditions", e);
        }
        return null;
    }

    /**
     * Returns true once the reply arrives, whose body is only logged; false on serialization or
     * other non-ApiError failure.
     */
    public boolean validateAccessAndSetPassword(final EmailAndPassordValidationPayload emailAndPassordValidationPayload) throws ApiError {
        final String path = validateAccessAndSetPassword;
        try {
            final ObjectMapper mapper = new ObjectMapper();
            final String str = mapper.writeValueAsString(emailAndPassordValidationPayload);
            final String data = sendSimpleMessage(path, str, this.apiTarget);

            Log.i(LOG_TAG, data);

            return true;
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error on access validation", e);
        }
        return false;
    }

    /**
     * Reads success and token from the top level of the reply; the secure token is inserted
     * unescaped. Returns null on failure.
     */
    public RegistrationValidationResult validateRegistrationB2C(final String secureToken) throws ApiError {
        String path = null;
        try {
            path = validateRegistrationB2CPath;
            final ObjectMapper mapper = new ObjectMapper();

            final String payload = "{ \"token\": \""+secureToken+"\" }";
            final String result = sendSimpleMessage(path, payload, this.apiTarget);

            final RegistrationValidationResult registrationValidationResult = new RegistrationValidationResult();
            final JsonNode jsonNode = mapper.readValue(result, JsonNode.class);
            registrationValidationResult.setSuccess(jsonNode.get("success").asBoolean());
            registrationValidationResult.setToken(jsonNode.get("token").asText());

            return registrationValidationResult;
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error on access validation", e);
            return null;
        }
    }

    /**
     * Only read by setAccount, so setting it after the kid is already set starts nothing;
     * liveReconnect or a later kid change is then needed.
     */
    public void setCanStartLiveConnection(boolean canStartLiveConnection) {
        this.canStartLiveConnection = canStartLiveConnection;
    }

    private void loadApiPaths() {
        // No separator is added, so apiStartPath must carry its own leading slash: host H and
        // start path "/api" give "H/api".
        this.apiTarget = this.serverHost + this.apiStartPath;
    }

    @Override
    public void setAccount(AccountLocal account) {
        // The account counts as changed when its kid goes from null to non-null or between two
        // different non-null kids; setting null, or an account with the same kid, is not a change,
        // e.g. "k1" to "k1" leaves the socket untouched.
        AccountLocal oldAccount = super.getAccount();
        String oldKid = oldAccount == null ? null : oldAccount.getKid();
        String newKid = account == null ? null : account.getKid();

        boolean accountIdHasChange = false;

        if (oldKid == null && newKid != null || oldKid != null && newKid != null && !oldKid.equals(newKid)) {
            accountIdHasChange = true;
        }

        // The new account is stored whether or not it changed; only the socket token depends on
        // the change.
        super.setAccount(account);

        // A disabled account, even with a new kid, leaves the socket's previous JWS in place.
        if (accountIdHasChange && account != null && account.isEnabled()) {
            WebSocketToken authWsToken = new WebSocketToken();
            authWsToken.setDeviceInfos(this.deviceInfos);

            final ObjectMapper mapper = new ObjectMapper();
            try {
                String payload = mapper.writeValueAsString(authWsToken);
                // Signs the device-info token with the new account's kid; the socket starts only
                // if canStartLiveConnection was set beforehand.
                String jws = jws(account.getKid(), payload);
                this.serverWebSocketClient.setJws(jws);
                if (this.canStartLiveConnection) {
                    this.serverWebSocketClient.start();
                }
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConnectEvent(boolean wsConnected, boolean related,
                               boolean reason) {
        // On disconnect, pending acks are dropped; the logs stay stored because they are deleted
        // only on ack, so the next connect sends them again.
        if (!wsConnected) {
            resetAppLogsSynch();

            // Only when reason is false is a restart scheduled with delay 15, and
            // cancelAndSchedule keeps only the latest one.
            if (!reason) {
                this.taskScheduler.cancelAndSchedule(new TimerTask() {
                    @Override
                    public void run() {
                        CloudManager.this.serverWebSocketClient.restart();
                    }
                }, 15);
            }

            // The observer hears of the disconnect only when related is true.
            if (related && this.cloudManagerObserver != null) {
                this.cloudManagerObserver.cloudHasLiveDisconnected(false);
            }
        } else {
            // Connecting cancels any scheduled restart before log sync resumes.
            this.taskScheduler.cancel();
            synchronizeAppLogs();
            if (this.cloudManagerObserver != null) {
                this.cloudManagerObserver.cloudHasLiveConnected(false);
            }
        }
    }

    @Override
    public void onMessageEvent(WebSocketMessage message) {
        // An ack closes the in-flight log: its entry is removed, the log is deleted from the app
        // store, and the next log is sent.
        if (message.getAck() != null) {
            AppLog polledAppLog = CloudManager.this.popAppLogFromACK(message.getAck());
            if (polledAppLog != null) {
                CalnoRexApp.INSTANCE.delAppLog(polledAppLog);
            }
            // The flag must be cleared before synchronizeAppLogs, or that call would see a send in
            // flight and return without sending.
            synchronized (SYNCH_KEY) {
                isSendingAppLog = false;
            }
            synchronizeAppLogs();
        } else {
            int msgCode = message.getCode();

            try {
                if (msgCode == MessageTypes.stationUpdate.getType()) {
                    // Station updates are parsed even when no observer is registered; refill
                    // updates below are parsed only when one is.
                    Station station = objMapper.readValue(message.getContent(), Station.class);
                    if (cloudManagerObserver != null)
                        cloudManagerObserver.didReceiveStationUpdate(station);
                } else if (msgCode == MessageTypes.refillUpdate.getType()) {
                    if (cloudManagerObserver != null) {
                        LiveDispenser dispenser = objMapper.readValue(message.getContent(), LiveDispenser.class);
                        cloudManagerObserver.didReceiveRefillUpdate(dispenser);
                    }
                }  else {
                    Log.e(LOG_TAG, "Event unknown");
                }
            } catch (IOException ex) {
                Log.e(LOG_TAG, "Error on deserializing Live Object", ex);
            }
        }
    }

    /**
     * Signed with the current kid and sent to apiTarget explicitly; returns the key field, or null
     * on any non-ApiError failure.
     */
    public String retrievePaymentPublickey() throws ApiError {
        try {
            final String data = sendJWSMessage(getPaymentPublicKey, "{}", this.account.getKid(), null, this.apiTarget);

            final ObjectMapper mapper = new ObjectMapper();
            final PaymentKeyResult keyResult = mapper.readValue(data, PaymentKeyResult.class);
            return keyResult.getKey();
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error on retrievePaymentPublickey", e);
        }
        return null;
    }

    /**
     * The card token is inserted into the JSON unescaped; null on any non-ApiError failure.
     */
    public AddCreditCardResult addCreditCard(final String token) throws ApiError {
        try {
            final String payload = "{ \"token\": \""+token+"\" }";
            final String data = sendJWSMessage(addCreditCardPath, payload, this.account.getKid(), null, this.apiTarget);

            final ObjectMapper mapper = new ObjectMapper();
            final AddCreditCardResult result = mapper.readValue(data, AddCreditCardResult.class);
            return result;
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error on addCreditCard", e);
        }
        return null;
    }

    /**
     * Lookup and removal happen under one lock; an unknown or stale ack, such as one arriving
     * after resetAppLogsSynch cleared the map, yields null and nothing is deleted.
     */
    private AppLog popAppLogFromACK(String ack) {
        AppLog polledAppLog = null;

        synchronized (SYNCH_KEY) {
            if (ack != null) {
                polledAppLog = waitedMsgIds.get(ack);
                waitedMsgIds.remove(ack);
            }
        }

        return polledAppLog;
    }

    /**
     * Clears both the flag and the pending acks, so a send task already queued sees the flag false
     * and exits, and late acks for old ids are ignored.
     */
    public void resetAppLogsSynch() {
        synchronized (SYNCH_KEY) {
            isSendingAppLog = false;
            waitedMsgIds.clear();
        }
    }

    /**
     * The socket is checked first without the lock as a cheap early exit, and checked again inside
     * the task.
     */
    public void synchronizeAppLogs() {
        if (!serverWebSocketClient.isConnected()) return;

        // Claims the single send slot; a second caller during a send returns here, and the ack
        // handler triggers the next send.
        synchronized (SYNCH_KEY) {
            if (isSendingAppLog) return;
            isSendingAppLog = true;
        }

        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {

                // Fetched outside the lock, so the re-check below also catches a reset or
                // disconnect that happened meanwhile.
                AppLog appLog = CalnoRexApp.INSTANCE.getOlderAppModel();
                synchronized (SYNCH_KEY) {
                    // With no log left or the socket gone, the flag is released so a later connect
                    // or ack can start again.
                    if (!serverWebSocketClient.isConnected() || appLog == null
                            || !isSendingAppLog) {
                        isSendingAppLog = false;
                        return;
                    }

                    // An 8-character NanoID from the default alphabet keys this log in
                    // waitedMsgIds until its ack returns that id.
                    String messageId = NanoIdUtils.randomNanoId(NanoIdUtils.DEFAULT_NUMBER_GENERATOR, NanoIdUtils.DEFAULT_ALPHABET, 8);
                    waitedMsgIds.put(messageId, appLog);
                    try {
                        String payload = objMapper.writeValueAsString(appLog);
                        // Sent with code 1 while still holding the lock, so an ack cannot be
                        // matched before its id is registered.
                        serverWebSocketClient.sendMessage(1, messageId, payload);
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                        // A log that cannot be serialized is unregistered and the slot freed; the
                        // log stays stored, so it is chosen again on the next trigger.
                        waitedMsgIds.remove(messageId);
                        isSendingAppLog = false;

                    }
                }
            }
        });
    }

    public void liveDisconnect() {
        serverWebSocketClient.stop();
    }

    public void liveReconnect() {
        // Restarts only when disconnected, so calling it while connected does nothing.
        if (!serverWebSocketClient.isConnected()) {
            serverWebSocketClient.restart();
        }
    }

    public void switchToLocalNetwork(EndpointStation endpointStation) {

        // On API level 29 and above both network switches are no-ops, so traffic stays on the
        // cloud endpoints.
        if (Build.VERSION.SDK_INT >= 29) {
            return;
        }

        AppLogManager.INSTANCE.analytics(AnalyticsType.APPSTATE,"CLOUD: SWITCH TO LOCALNETWORK");

        // Flag, REST target, HTTP client and socket endpoint change together, so REST and live
        // traffic always use the same route.
        isOnLocalNetwork = true;

        Network wifiNetwork = appConnectivityManager.getWifiNetwork();

        // REST calls go to the station's bridge, with the client bound to the Wi-Fi network and
        // the sslCalnoRex settings.
        apiTarget = endpointStation.buildEndpointUrl("/bridge" + apiStartPath);
        httpClient = initHttpClient(wifiNetwork, sslCalnoRex);

        // The socket follows to the station's "/livebridge" URL on the same Wi-Fi network with the
        // same SSL settings.
        String wsEndpoint = endpointStation.buildEndpointWsUrl("/livebridge");
        serverWebSocketClient.switchEndpoint(wsEndpoint, wifiNetwork, sslCalnoRex);
    }


    /**
     * Restores the cloud target exactly as loadApiPaths built it, a client with no bound network
     * or custom SSL, and the saved socket endpoint.
     */
    public void switchToCloudNetwork() {
        if (Build.VERSION.SDK_INT >= 29) {
            return;
        }

        AppLogManager.INSTANCE.analytics(AnalyticsType.APPSTATE,"CLOUD: BACK TO CLOUDNETWORK");

        isOnLocalNetwork = false;
        apiTarget = this.serverHost + this.apiStartPath;
        httpClient = initHttpClient(null, null);
        serverWebSocketClient.switchEndpoint(this.wsEndpoint, null, null);
    }

    @Override
    protected void beforeRequest(String requestId) {
        // Requests with a null id skip the lookup, so only identified requests clear a stored
        // failure.
        if (requestId != null) {
            CalnoRexApp.INSTANCE.clearFailuredRequest(requestId);
        }
    }

    @Override
    protected void afterRequestNetworkFailed(String requestId, String path, ApiError result, String payload, boolean hasJws) {
        CalnoRexApp.INSTANCE.saveFailuredRequest(requestId, path, result, payload, hasJws);
    }

    @Override
    protected void afterRequestSuccess(boolean hasJws) {
        CalnoRexApp.INSTANCE.replayFailedRequests(hasJws);
    }

    /**
     * The path is filled with both ids; without an account the bytes are fetched unsigned,
     * otherwise with a signed "{}" body.
     */
    public byte[] getMediaContent(final String mediaId, final String originalFileName, int maxSize) throws ApiError {
        final String path = getMedia.replaceAll(":mediaId", mediaId).replaceAll(":originalFilename", originalFileName);

        if (this.account == null) {
            return sendSimpleMessageAndRespondBytes(path, null);
        } else {
            return sendJWSMessageAndRespondBytes(path, "{}", this.account.getKid(), null);
        }
    }

    /**
     * Unlike remoteCancel, remoteStart and remoteStop, any non-ApiError failure is rethrown as a
     * new ApiError, so the caller always learns the unlock failed; accountId may be null and goes
     * into the payload as given.
     */
    public void remoteUnlock(final String neropId, @Nullable final String accountId) throws ApiError {
        try{
            final String path = remoteUnlockPath.replaceAll(":neropId", neropId);
            final UnlockDispenserPayload payload = new UnlockDispenserPayload(accountId, this.deviceInfos);
            final String data = sendJWSMessage(path, objMapper.writeValueAsString(payload), this.account.getKid(), null);
            Log.i(LOG_TAG, data);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error on registration", e);

            throw new ApiError();
        }
    }

    /**
     * The body is the serialized device infos; failures other than ApiError are logged and not
     * reported to the caller.
     */
    public void remoteCancel(final String neropId, final String paymentAuthorizationId) throws ApiError {

        try{
            final String path = remoteCancelPath.replaceAll(":neropId", neropId).replaceAll(":authorizationId", paymentAuthorizationId);
            final String data = sendJWSMessage(path, objMapper.writeValueAsString(this.deviceInfos), this.account.getKid(), null);
            Log.i(LOG_TAG, data);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error on registration", e);
        }
    }

    /**
     * Same shape as remoteCancel with the start path; non-ApiError failures are swallowed.
     */
    public void remoteStart(final String neropId, final String paymentAuthorizationId) throws ApiError {

        try{
            final String path = remoteStartPath.replaceAll(":neropId", neropId).replaceAll(":authorizationId", paymentAuthorizationId);
            final String data = sendJWSMessage(path, objMapper.writeValueAsString(this.deviceInfos), this.account.getKid(), null);
            Log.i(LOG_TAG, data);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error on registration", e);
        }
    }

    /**
     * Same shape as remoteCancel with the stop path; non-ApiError failures are swallowed.
     */
    public void remoteStop(final String neropId, final String paymentAuthorizationId) throws ApiError {

        try{
            final String path = remoteStopPath.replaceAll(":neropId", neropId).replaceAll(":authorizationId", paymentAuthorizationId);
            final String data = sendJWSMessage(path, objMapper.writeValueAsString(this.deviceInfos), this.account.getKid(), null);
            Log.i(LOG_TAG, data);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error on registration", e);
        }
    }

    /**
     * Posts the device infos to apiTarget explicitly and maps the reply to
     * PaymentValidationContext; null on any non-ApiError failure.
     */
    public PaymentValidationContext fetchPaymentValidationContext(final String neropId) throws ApiError {
        String data = null;
        try {
            final String path = paymentValidationContextPath.replaceAll(":neropId", neropId);
            data = sendJWSMessage(path, objMapper.writeValueAsString(this.deviceInfos), this.account.getKid(), null, this.apiTarget);

            final ObjectMapper mapper = new ObjectMapper();
            PaymentValidationContext context = mapper.readValue(data, PaymentValidationContext.class);

            return context;
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error on fetchPaymentValidationContext", e);
        }
        return null;
    }

    /**
     * Both placeholders are filled and the body carries the authorization token and payment method
     * id; the reply maps to ValidatePayment3DS, or null on failure.
     */
    public ValidatePayment3DS validatePaymentMethod(final String neropId, final String authorizationId, final String authorizationToken, final String paymentMethodId) throws ApiError {
        String data = null;
        try {
            final String path = validatePaymentMethodPath.replaceAll(":neropId", neropId).replaceAll(":authorizationId", authorizationId);
            PaymentValidationRequest paymentValidationRequest = new PaymentValidationRequest(authorizationToken, paymentMethodId);
            data = sendJWSMessage(path, objMapper.writeValueAsString(paymentValidationRequest), this.account.getKid(), null, this.apiTarget);

            final ObjectMapper mapper = new ObjectMapper();
            ValidatePayment3DS validatePayment3DS = mapper.readValue(data, ValidatePayment3DS.class);

            return validatePayment3DS;
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error on validatePaymentMethod", e);
        }
        return null;
    }

    /**
     * The reply is not inspected; non-ApiError failures are logged only.
     */
    public void cancelPayment(final String authorizationId) throws ApiError {
        String data = null;
        try {
            final String path = cancelPaymentPath.replaceAll(":authorizationId", authorizationId);
            data = sendJWSMessage(path, objMapper.writeValueAsString(this.deviceInfos), this.account.getKid(), null, this.apiTarget);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error on cancelPayment", e);
        }
    }

    /**
     * Same shape as cancelPayment on the unlock path; the reply is ignored.
     */
    public void unlockWithPayment(final String authorizationId) throws ApiError {
        String data = null;
        try {
            final String path = unlockWithPaymentPath.replaceAll(":authorizationId", authorizationId);
            data = sendJWSMessage(path, objMapper.writeValueAsString(this.deviceInfos), this.account.getKid(), null, this.apiTarget);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error on fetchPaymentValidationContext", e);
        }
    }

    /**
     * Signed with the kid argument; returns the server's success flag, or false when the reply is
     * not a SuccessResult.
     */
    public boolean deleteCard(String kid, String cardId) throws ApiError {
        final String path = deleteCard.replaceAll(":cardId",cardId);

        String data = null;
        try {
            data = sendJWSMessage(path, "{}", kid, null);
            final ObjectMapper mapper = new ObjectMapper();
            SuccessResult successResult = mapper.readValue(data, SuccessResult.class);
            return successResult.isSucccess();
        } catch (Exception e) {
            Log.v(LOG_TAG, "Failed to delete card");
            e.printStackTrace();
            return false;
        }
    }

    @Nullable
    public SetDefaultPaymentMethodResult setAccountDefaultPaymentMethod(final String kid, final String paymentMethodId) throws ApiError {
        final String path = setDefaultCard.replaceAll(":cardId", paymentMethodId);

        String data = null;
        try {
            data = sendJWSMessage(path, "{}", kid, null);
            final ObjectMapper mapper = new ObjectMapper();
            SetDefaultPaymentMethodResult setDefaultPaymentMethodResult = mapper.readValue(data, SetDefaultPaymentMethodResult.class);
            return setDefaultPaymentMethodResult;
        } catch (Exception e) {
            Log.v(LOG_TAG, "Failed to delete card");
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public DriverStats fetchDriverStats(final String kid, final String start, final String end, final String periode) throws ApiError, IOException {
        try {
            String queryStart = "start=" + start;
            String queryEnd = "&end=" + end;
            String queryPeriode = "&periode=" + periode;

            // With start "S", end "E" and periode "P" the path is
            // "/user/kpi?start=S&end=E&periode=P" plus the fixed parts list and periodeBreak=1;
            // the values are not URL-encoded.
            String data = sendJWSMessage("/user/kpi?" + queryStart + queryEnd + queryPeriode + "&parts=total,byStation,byStartSoc,byStartPressure,byEndSoc,byEndPressure&periodeBreak=1", "{}", kid, null);
            final ObjectMapper mapper = new ObjectMapper();
            DriverStats stats = mapper.readValue(data, DriverStats.class);
            return stats;
        } catch (Exception | ApiError e) {
            Log.v(LOG_TAG, "Failed to fetch driverStats");
            e.printStackTrace();
            throw e;
        }
    }

    @Nullable
    public List<Vehicle> getFleetVehicles(final String kid) throws ApiError, IOException {
        try {
            String data = sendJWSMessage("/fleet/vehicles", "{}", kid, null);
            final ObjectMapper mapper = new ObjectMapper();
            Vehicle[] vehicles = mapper.readValue(data, Vehicle[].class);

            // Arrays.asList gives a fixed-size list backed by the parsed array, so callers cannot
            // add or remove vehicles.
            return Arrays.asList(vehicles);
        } catch (IOException | ApiError e ) {
            Log.v(LOG_TAG, "Failed to fetch fleet vehciles");
            e.printStackTrace();
            throw e;
        }
    }
}
