/*
 * Links the phone to a local refuelling station over the station's Wi-Fi and drives a refuelling
 * session on it. update() turns a station list into candidate endpoints grouped by Wi-Fi; search()
 * joins a network, probes those endpoints with state requests, attaches the first station also
 * known to the DataStore, and then resumes a saved session or logs in. Once attached, a
 * single-thread scheduler polls station state every 5 seconds and session state every second.
 * Dispenser and refill commands, like the session poll, funnel through handleSessionFetched, which
 * replaces activeSession, notifies the observers and saves refill history. Connection and session
 * progress live in two shared state fields that observers read after each notifyObserver call.
 */
package com.calnorex.mobile.app.api;

import android.content.Context;
import android.net.Network;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.calnorex.mobile.app.DeviceInfos;
import com.calnorex.mobile.app.api.constants.StationAccessType;
import com.calnorex.mobile.app.api.constants.StationConnectionState;
import com.calnorex.mobile.app.api.pojo.Availability;
import com.calnorex.mobile.app.api.pojo.DispenserState;
import com.calnorex.mobile.app.api.pojo.LoginResult;
import com.calnorex.mobile.app.api.pojo.Session;
import com.calnorex.mobile.app.api.pojo.SessionStateEnum;
import com.calnorex.mobile.app.api.pojo.SessionUpdateSummary;
import com.calnorex.mobile.app.api.pojo.Station;
import com.calnorex.mobile.app.api.pojo.StationSessionResume;
import com.calnorex.mobile.app.api.pojo.StationState;
import com.calnorex.mobile.app.api.pojo.Vehicle;
import com.calnorex.mobile.app.api.pojo.WifiStation;
import com.calnorex.mobile.app.api.station.StationCommunicationManager;
import com.calnorex.mobile.app.callback.SimpleApiCallBack;
import com.calnorex.mobile.app.data.DataStore;
import com.calnorex.mobile.app.log.AppLogManager;
import com.calnorex.mobile.app.log.CalnoRexLogger;
import com.calnorex.mobile.app.network.AppConnectivityManager;
import com.calnorex.mobile.app.network.ConnectivityObserver;
import com.calnorex.mobile.app.network.WifiInfo;
import com.calnorex.mobile.app.rsa.RsaKeysManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Builds on ApiManager, which supplies apiTarget, httpClient, account, deviceInfos and the send
 * helpers, and calls back through onNetworkError and onNetworkSuccess.
 */
public class StationManager extends ApiManager implements StationCommunicationManager {


	private static final String LOG_TAG = "StationManager";

	private static final String LOG_TAG_DEBUG_CONNECTION = "DebugConnection";

	private DataStore dataStore;

	private ConnectivityObserver observer;

	private StationSessionObserver stationObserver;

	/**
	 * Handle of the 5-second station-state poll; null when no such poll is running.
	 */
	private ScheduledFuture scheduledFutureStationState;

	/**
	 * Handle of the 1-second session poll; null means no poll, which checkSessionState and
	 * handleSessionFetched test before starting one.
	 */
	private ScheduledFuture scheduledFutureSessionState;

	/**
	 * Created with one thread, so both polls and every handleSessionFetched they trigger run one
	 * after another, and a long request in one delays the other.
	 */
	private ScheduledThreadPoolExecutor threadPoolExecutor;

	/**
	 * Wi-Fi to endpoint URLs, rebuilt and swapped whole by update() and read by
	 * searchNetworkAndStation.
	 */
	private Map<WifiStation, List<String>> endpointssByWifi = new HashMap<>();

	/**
	 * Moves WAIT, SEARCH, then READY or ERROR during a search, and becomes LOST when the station
	 * is detached as lost.
	 */
	private StationConnectionState stationState = StationConnectionState.WAIT;

	/**
	 * Moves from WAIT or SEARCH to READY or ERROR in restoreSessionOrLogin, and becomes WAIT or
	 * LOST when the station or session is lost.
	 */
	private StationConnectionState sessionState = StationConnectionState.WAIT;

	/**
	 * Set only by attachLocalStation; detaching clears the endpoint but leaves this station in
	 * place.
	 */
	private Station localStation = null;

	private String stationEndpoint = null;

	private Session activeSession = null;

	private String stationStatePath = "/station/state";

	private String loginPath = "/station/login";

	private String sessionPath = "/station/session";

	private String openBarrierPath = "/station/barrier/open";

	private String setDispenserPath = "/station/dispenser";

	private String cancelPath = "/station/dispenser/cancel";

	private String unlockPath = "/station/dispenser/unlock";

	private String startPath = "/station/refuelling/start";

	private String stopPath = "/station/refuelling/stop";

	private String paymentAuthPath = "/station/payment/authorization";

	/**
	 * Consecutive failed station requests; reset by any success and checked against 5 in
	 * onNetworkError.
	 */
	private int errorCommunicatingWithStationCount = 0;

	/**
	 * Payment authorization that the next setDispenser request sends, at most once, through
	 * consumePaymtAuth.
	 */
	private String singleUsePaymtAuth;

	/**
	 * True from each restore or login until a fetched session is not refill-done; see
	 * initSessionStateBeforeStartRefill.
	 */
	private boolean initSessionStateRequired = false;

	public StationManager(Context appContext, AppConnectivityManager appConnectivityManager, Properties properties, RsaKeysManager rsaKeysManager, DeviceInfos deviceInfos, DataStore dataStore, ConnectivityObserver observer, StationSessionObserver stationObserver) {
		super(appContext, appConnectivityManager, properties, rsaKeysManager, deviceInfos);
		this.dataStore = dataStore;
		this.observer = observer;
		this.stationObserver = stationObserver;
		threadPoolExecutor = new ScheduledThreadPoolExecutor(1);
	}

	/**
	 * Two modes: with no usable target station, it tries every known Wi-Fi and its endpoints; with
	 * a target, it tries only that station's Wi-Fi and endpoint. search() always calls it with
	 * null, so it takes the full path.
	 */
	private void searchNetworkAndStation(Station sessionStation) {
		stationState = StationConnectionState.WAIT;
		sessionState = StationConnectionState.WAIT;
		notifyObserver();

		if(
			sessionStation == null ||
			sessionStation.getWifi() == null ||
			sessionStation.getEndpoint() == null
		) {
			// Keeps the map in a local so that an update() during the search, which swaps the
			// field, does not change what is iterated.
			Map<WifiStation, List<String>> tmpEndpointssByWifi = endpointssByWifi;
			AppLogManager.INSTANCE.debug("searchNetworkAndStation: full search on "+endpointssByWifi.size()+" Wifi/Endpoint");
			String alreadyConnectedSSID = appConnectivityManager.getActiveSSID();
			// The active SSID is compared with the station SSID wrapped in double quotes, ignoring
			// case, so a station SSID of abc matches a reported "ABC" with its quotes.
			if(alreadyConnectedSSID != null) {
				AppLogManager.INSTANCE.debug("Already on wifi "+alreadyConnectedSSID+" will check if adhoc wifi");
				for(WifiStation wifiStation : tmpEndpointssByWifi.keySet()) {
					if(alreadyConnectedSSID.equalsIgnoreCase("\""+wifiStation.getSsid()+"\"")) {
						AppLogManager.INSTANCE.debug("Already on wifi "+alreadyConnectedSSID+" that is adhoc wifi");
						List<String> endpoints = tmpEndpointssByWifi.get(wifiStation);
						if(endpoints != null && endpoints.size() > 0) {
							// Already on a station's network: it is marked ad hoc and probed, and
							// the method returns whatever the probe finds, without trying other
							// networks.
							appConnectivityManager.markActiveNetWorkAsAdhoc();
							AppLogManager.INSTANCE.debug("Already on wifi "+alreadyConnectedSSID+" will searchStation");
							searchStation(endpoints);
							return;
						}
					}
				}
			}


			// HashMap order sets the order of attempts; the states go back to WAIT for each
			// network so observers see a fresh attempt after an ERROR on the previous one.
			searchNetwork : for(WifiStation wifiStation : tmpEndpointssByWifi.keySet()) {
				stationState = StationConnectionState.WAIT;
				sessionState = StationConnectionState.WAIT;
				notifyObserver();
				List<String> endpoints = tmpEndpointssByWifi.get(wifiStation);
				Log.d(LOG_TAG_DEBUG_CONNECTION, "Try on wifi "+wifiStation.getSsid()+" endpoints -> "+(endpoints != null ? endpoints.size() : -1) + " "+tmpEndpointssByWifi.size());

				if(endpoints != null && endpoints.size() > 0) {
					boolean hasBeenConnected = appConnectivityManager.connectWifi(wifiStation);

					AppLogManager.INSTANCE.debug("Result on wifi "+wifiStation.getSsid()+" "+hasBeenConnected);

					if(hasBeenConnected) {

						searchStation(endpoints);

						// Only a matched station makes searchStation set READY; on ERROR the loop
						// moves on to the next Wi-Fi.
						if(StationConnectionState.READY.equals(stationState)) {
							break searchNetwork;
						}
					}
				}



			}
		} else {
			// Targeted mode builds a one-entry endpoint list from the station's own endpoint.
			AppLogManager.INSTANCE.debug("searchNetworkAndStation: with targetStation "+sessionStation.getName()+" Try on wifi "+sessionStation.getWifi().getSsid()+" endpoint -> "+sessionStation.getEndpoint().getHost());

			boolean hasBeenConnected = appConnectivityManager.connectWifi(sessionStation.getWifi());

			AppLogManager.INSTANCE.debug("Result on wifi "+sessionStation.getWifi().getSsid()+" "+hasBeenConnected);

			if(hasBeenConnected) {
				List<String> endpoints = new ArrayList<>();
				endpoints.add(sessionStation.getEndpoint().buildEndpointUrl());
				searchStation(endpoints);
			}

			// A failed targeted attempt detaches with lost=false: polls stop and the endpoint is
			// cleared, but the states and the lost-station callback are left alone.
			if(!StationConnectionState.READY.equals(stationState)) {
				dettachLocalStation(false);
			}
		}

	}

	/**
	 * Rebinds the HTTP client to the Wi-Fi network, watches that network for loss, waits a second,
	 * and probes each endpoint in list order. The first endpoint whose reported station id exists
	 * in the DataStore is attached and sets READY with sessionState SEARCH; otherwise the result
	 * is ERROR.
	 */
	private void searchStation(List<String> endpoints) {

		AppLogManager.INSTANCE.debug("Start search station ");

		stationState = StationConnectionState.SEARCH;
		notifyObserver();
		Network network = appConnectivityManager.getWifiNetwork();
		// Rebuilt before any probe, so that every request in this search uses the Wi-Fi network
		// returned here.
		httpClient = initHttpClient(network, sslCalnoRex);

		if(network != null) {
			final String networkId = network.toString();
			AppLogManager.INSTANCE.debug("ATTACH NETWORK "+networkId);

			// Losing this network later detaches the station as lost, whatever the state is by
			// then.
			appConnectivityManager.observeNetwork(network, new NetworkAvailabilityObserver() {
				@Override
				public void networkLost() {
					AppLogManager.INSTANCE.debug("NETWORK WIFI LOST "+networkId);
					setConnectionLost();
				}
			});
		}

		try {
			// Gives the fresh Wi-Fi connection a second before the first probe; an interrupt keeps
			// the thread's interrupt flag set and skips the rest of the wait.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			Log.e(LOG_TAG, "Error on pause after wifi connection", e);
		}

		boolean stationFound = false;
		searchEndpoints : for (String endpoint : endpoints) {
			AppLogManager.INSTANCE.debug("Try to locate a station @ "+endpoint);
			try {
				// Points apiTarget at this candidate before probing it; attachLocalStation sets it
				// again when the candidate matches.
				this.apiTarget = endpoint;
				StationState walamiStationState = fetchStationState(true);

				if(walamiStationState != null && walamiStationState.getStationId() != null) {
					// A station that answers but is unknown to the DataStore is skipped, and the
					// next endpoint is tried.
					Station localStation = dataStore.findStationById(walamiStationState.getStationId());

					if (localStation != null) {
						localStation.prepareState(account);
						localStation.setLocalState(walamiStationState);
						attachLocalStation(localStation, endpoint);
						stationFound = true;
						break searchEndpoints;
					}
				}

			} catch (ApiError e) {
				e.printStackTrace();
			}
		}

		AppLogManager.INSTANCE.debug("Try to locate a station stationFound = "+stationFound+(stationFound ? this.stationEndpoint : ""));

		// Also requires the fields that attachLocalStation sets, so a match that did not attach
		// still ends in ERROR.
		if(stationFound && this.localStation != null && this.stationEndpoint != null) {
			stationState = StationConnectionState.READY;
			sessionState = StationConnectionState.SEARCH;

			notifyObserver();

			try {
				// A further second after attaching, before session work starts in
				// restoreSessionOrLogin.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				Log.e(LOG_TAG, "Error on pause after station connection", e);
			}
		} else {
			// When nothing matched, any earlier localStation is left in place, but stationState
			// now reads ERROR.
			stationState = StationConnectionState.ERROR;
			notifyObserver();
		}

	}

	/**
	 * Needs both an account and an attached station, or the result is ERROR. It resumes the saved
	 * session only when that session belongs to this station, and falls back to a fresh login. On
	 * READY it restarts the session poll with the dispenser check on its first fetch.
	 */
	private void restoreSessionOrLogin() {
		if(this.account != null && this.localStation != null) {
			initSessionStateRequired = true;
			sessionState = StationConnectionState.SEARCH;
			// A saved session for another station is ignored, and a login follows.
			if(this.account.getStationSessionResume() != null && this.localStation.getId().equals(this.account.getStationSessionResume().getStationId())) {
				try {
					Session currentSession = fetchSession(this.account.getStationSessionResume().getSessionId());

					// A null session or a failed fetch leaves sessionState unset to READY,
					// so a login follows.
					if(currentSession != null) {
						currentSession.prepareState(this.account);
						// Pricing is taken from the resumed session; an absent list becomes an
						// empty one, so the station never keeps pricing from before.
						this.activeSession = currentSession;
						if(currentSession.getPricings() != null) {
							this.localStation.setPricings(currentSession.getPricings());
						} else {
							this.localStation.setPricings(new ArrayList<>());
						}
						this.localStation.prepareState(this.account);
						sessionState = StationConnectionState.READY;
					}
				} catch (ApiError apiError) {
					apiError.printStackTrace();
					sessionState = StationConnectionState.ERROR;
				}
			}

			// Covers three cases: no saved session, a null fetch, and a fetch that failed with
			// ERROR.
			if( ! StationConnectionState.READY.equals(sessionState)) {
				try {
					StationSessionResume newSession = login(this.localStation.getId(), this.account.getKid(), this.account.getAuthorization(), deviceInfos);
					if(newSession != null) {
						// A successful login leaves activeSession untouched; the session poll
						// started below fills it in.
						sessionState = StationConnectionState.READY;
					} else {
						sessionState = StationConnectionState.ERROR;
					}
				} catch (ApiError apiError) {
					apiError.printStackTrace();
					sessionState = StationConnectionState.ERROR;
				}
			}

		} else {
			sessionState = StationConnectionState.ERROR;
		}
		notifyObserver();

		if(StationConnectionState.READY.equals(sessionState)) {
			// Stopping first keeps a single session poll running when this runs again.
			stopUpdateSessionState();
			updateSessionState(true);
		}
	}

	/**
	 * While the flag is set, a fetched session whose refill is done has its state and dispenser
	 * cleared, so an old finished refill looks like an idle session and checkCanSelectDispenser
	 * may queue again. The first session that is not refill-done clears the flag; after that, done
	 * sessions pass through unchanged.
	 */
	private void initSessionStateBeforeStartRefill(Session currentSession) {
		if(initSessionStateRequired) {
			if(currentSession.getState() != null && currentSession.isRefillDone()) {
				currentSession.setState(null);
				currentSession.setDispenser(null);
			} else {
				initSessionStateRequired = false;
			}
		}
	}

	@Override
	public void setSingleUsePaymtAuth(String singleUsePaymtAuth) {
		this.singleUsePaymtAuth = singleUsePaymtAuth;
	}

	/**
	 * Returns the stored authorization and clears it, so a second call returns null and
	 * setDispenser then sends JSON null.
	 */
	private String consumePaymtAuth() {
		String tmp = singleUsePaymtAuth;
		singleUsePaymtAuth = null;
		return tmp;
	}

	/**
	 * Queues on the dispenser automatically, but only when all of these hold: the session has no
	 * dispenser or its last refill step is terminal (ended, cancelled, inError, starttimeout or
	 * unlocktimeout); the station reports no barriers; it reports exactly one dispenser; and that
	 * dispenser is open or partial.
	 */
	private void checkCanSelectDispenser() {
		if(activeSession != null && this.localStation != null && this.localStation.getLocalState() != null) {

			if(
				(
				activeSession.getDispenser() == null ||
				SessionStateEnum.ended.equals(activeSession.getRefillStep()) ||
				SessionStateEnum.cancelled.equals(activeSession.getRefillStep()) ||
				SessionStateEnum.inError.equals(activeSession.getRefillStep()) ||
				SessionStateEnum.starttimeout.equals(activeSession.getRefillStep()) ||
				SessionStateEnum.unlocktimeout.equals(activeSession.getRefillStep())
				) &&
				(
					this.localStation.getLocalState().getBarriers() == null ||
						this.localStation.getLocalState().getBarriers().size() == 0
				) &&
				this.localStation.getLocalState().getDispensers() != null &&
				this.localStation.getLocalState().getDispensers().size() == 1
			) {
				final DispenserState dispenser = this.localStation.getLocalState().getDispensers().get(0);

				if(
						Availability.open.equals(dispenser.getAvailability()) ||
								Availability.partial.equals(dispenser.getAvailability())
				) {
					// Passes a null callback, so the outcome is seen only through the session
					// observer.
					enterInQueueDispenser(dispenser.getName(),null, null, null);
				}
			}
		}
	}

	/**
	 * Blocks the caller through the Wi-Fi connection, the pauses and every probe. The network
	 * search is skipped when the station is already READY, but the session step still runs, so
	 * each call resumes or logs in again.
	 */
	public void search() {
		AppLogManager.INSTANCE.debug("Start to search station stationState = "+this.stationState.name());

		if( ! StationConnectionState.READY.equals(stationState)) {
			searchNetworkAndStation(null);
		}

		if(StationConnectionState.READY.equals(stationState)) {

			restoreSessionOrLogin();
		}
		AppLogManager.INSTANCE.debug("End to search station");
	}

	@Override
	public void enterInQueueDispenser(String dispenserId, Vehicle vehicle, SimpleApiCallBack callBack, Context context) {
		final String dispenserName = dispenserId;
		final SimpleApiCallBack callback = callBack;
		// No automatic dispenser check, and stopUpdateOnRefillDone is false, so any returned
		// session leaves a session poll running, restarting one if needed.
		handleSessionFetched(false, false, new SessionFetcher() {
			@Override public Session fetch() throws ApiError {
				// consumePaymtAuth runs inside the fetch, so the authorization is used up even
				// when the request fails. Without a saved session resume, the call fails and the
				// callback receives a new ApiError.
				return setDispenser(account.getStationSessionResume().getSessionId(), consumePaymtAuth(), dispenserName);
			}
		}, new SessionFetchCompletionHandler() {
			@Override public void handle(Session resultSession, ApiError e) {
				if(callback != null) {
					callback.result(e);
				}
			}
		});
	}

	@Override
	public void unlockDispenser(SimpleApiCallBack callBack) {
		final SimpleApiCallBack callback = callBack;
		handleSessionFetched(false, true, new SessionFetcher() {
			@Override public Session fetch() throws ApiError {
				// Needs an active session that already has a dispenser; the unlock targets that
				// dispenser's name.
				return unlock(account.getStationSessionResume().getSessionId(), activeSession.getDispenser().getName());
			}
		}, new SessionFetchCompletionHandler() {
			@Override public void handle(Session resultSession, ApiError e) {
				if(callback != null) {
					callback.result(e);
				}
			}
		});
	}

	@Override
	public void cancelDispenser() {
		// No completion handler: failures are only logged, apart from the session-expiry handling
		// in handleSessionFetched.
		handleSessionFetched(false, true, new SessionFetcher() {
			@Override public Session fetch() throws ApiError {
				return cancel(account.getStationSessionResume().getSessionId());
			}
		}, null);
	}

	@Override
	public void closeRefill() {
		 // unused in this Manager
	}

	@Override
	public void startRefill() {
		handleSessionFetched(false, true, new SessionFetcher() {
			@Override public Session fetch() throws ApiError {
				return start(account.getStationSessionResume().getSessionId());
			}
		}, null);
	}

	@Override
	public void stopRefill() {
		handleSessionFetched(false, true, new SessionFetcher() {
			@Override public Session fetch() throws ApiError {
				return stop(account.getStationSessionResume().getSessionId());
			}
		}, null);

	}

	@Override
	public void openBarrier(String barrierId, SimpleApiCallBack callBack, Context context) {
		// Runs on the caller's thread, and the callback must not be null because the private
		// overload calls it directly.
		openBarrier(stationEndpoint, this.account.getStationSessionResume().getSessionId(), barrierId, callBack);
	}

	/**
	 * Keeps stations whose access type is at least the refueling raw value and whose SSID is not
	 * blank. Their endpoint URLs are grouped by the WifiStation key, without duplicates. A station
	 * with no endpoint still creates a key with an empty list, which searchNetworkAndStation
	 * skips.
	 */
	public void update(List<Station> stationList) {
		Map<String, WifiStation> tmpWifiMap = new HashMap<String, WifiStation>();
		Map<WifiStation, List<Station>> tmpStationByWifi = new HashMap<>();
		Map<WifiStation, List<String>> tmpEndpointssByWifi = new HashMap<>();

		for (Station station : stationList) {
			if(
				station.getAccessType() >= StationAccessType.refueling.getRawValue() &&
				station.getWifi() != null &&
				station.getWifi().getSsid() != null &&
				station.getWifi().getSsid().trim().length() > 0
			) {
				tmpWifiMap.put(station.getWifi().getSsid(), station.getWifi());

				List<Station> tmpStations = tmpStationByWifi.get(station.getWifi());
				List<String> tmpEndpoints = tmpEndpointssByWifi.get(station.getWifi());

				if(tmpStations == null) {
					tmpStations = new ArrayList<>();
					tmpStationByWifi.put(station.getWifi(), tmpStations);
				}

				if(tmpEndpoints == null) {
					tmpEndpoints = new ArrayList<>();
					tmpEndpointssByWifi.put(station.getWifi(), tmpEndpoints);
				}

				tmpStations.add(station);

				if(station.getEndpoint() != null) {
					String endpoint = station.getEndpoint().buildEndpointUrl();
					if(!tmpEndpoints.contains(endpoint)) {
						tmpEndpoints.add(endpoint);
					}
				}
			}
		}

		// Swapped in one assignment, so a search holding the old map keeps iterating it.
		endpointssByWifi = tmpEndpointssByWifi;
	}

	/**
	 * Posts the h2msp value to the state path. With tryAltEndPoint, network errors are retried up
	 * to 3 more times. Any failure, ApiError included, is logged and returns null, so callers see
	 * only null. The timestamp is the phone's time when the reply is parsed.
	 */
	private StationState fetchStationState(boolean tryAltEndPoint) throws ApiError {
		final String tmpPath = stationStatePath;
		final String data = "{ \"h2msp\": \""+h2msp+"\" }";
		StationState walamiStationState = null;
		try {
			String jsonString = tryAltEndPoint ? retryOnNetworkError(new NetworkRequestAction() {
				@Override public String makeRequest() throws ApiError {
					return sendSimpleMessage(tmpPath, data);
				}
			}, 3) : sendSimpleMessage(tmpPath, data);

			ObjectMapper mapper = new ObjectMapper();
			walamiStationState = mapper.readValue(jsonString, StationState.class);
			walamiStationState.prepareState(account);
			walamiStationState.setTimestamp(Calendar.getInstance().getTimeInMillis());
		} catch (Exception e) {
			Log.e(LOG_TAG, "Error on fetchStationState", e);
			return null;
		}

		return walamiStationState;
	}

	/**
	 * Sends a JWS-signed login with the account ticket and device details. On success, the new
	 * session resume is stored on the account and persisted, and the station's pricing is updated
	 * when present. Any exception, ApiError included, becomes a null result. The method uses
	 * localStation, so a station must be attached first.
	 */
	private StationSessionResume login(String stationId, String kid, String authorization, DeviceInfos runningDevice) throws ApiError {

		final String tmpPath = loginPath;
		final String data = "{ " +
			"\"stationId\": \""+stationId+"\", " +
			"\"ticket\": \""+authorization+"\", " +
			"\"deviceInfos\": { " +
			"\"manufacturer\": \""+runningDevice.getMaker()+"\", " +
			"\"model\": \""+runningDevice.getModel()+"\", " +
			"\"os\": \""+runningDevice.getOs()+"\", " +
			"\"version\": \""+runningDevice.getVersionOS()+"\", " +
			"\"appId\": \""+runningDevice.getAppId()+"\", " +
			"\"appVersion\": \""+runningDevice.getAppVersion()+"\", " +
			"\"deviceId\": \""+runningDevice.getDeviceId()+"\" " +
			"} " +
			"}";

		StationSessionResume sessionResume = null;

		try {
			String jsonString = sendJWSMessage(tmpPath, data, kid, null);

			ObjectMapper mapper = new ObjectMapper();

			LoginResult loginResult = mapper.readValue(jsonString, LoginResult.class);

			if(loginResult != null) {

				AppLogManager.INSTANCE.info("Login to station "+stationId+" done with session "+loginResult.getSessionId());

				sessionResume = new StationSessionResume();
				sessionResume.setDate(Calendar.getInstance().getTime());
				sessionResume.setAuthorization(authorization);
				sessionResume.setSessionId(loginResult.getSessionId());
				sessionResume.setStationId(stationId);

				account.setStationSessionResume(sessionResume);
				dataStore.saveAccountStationSessionResume(account);

				if(loginResult.getPricings() != null) {
					localStation.setPricings(loginResult.getPricings());
				}
				localStation.prepareState(account);
			}
		} catch (Exception e) {
			AppLogManager.INSTANCE.error("Login to station "+stationId+" failed "+e.getMessage());
			return null;
		}

		return sessionResume;
	}

	/**
	 * Station errors are rethrown so that handleSessionFetched can react to an expired session;
	 * parse failures return null. Every fetched session passes through
	 * initSessionStateBeforeStartRefill.
	 */
	private Session fetchSession(String sessionId) throws ApiError {

		final String tmpPath = sessionPath;
		final String data = "{ \"sessionID\": \""
			+sessionId
			+"\"}";

		Session session = null;
		try {
			String jsonString = sendSimpleMessage(tmpPath, data);

			ObjectMapper mapper = new ObjectMapper();
			session = mapper.readValue(jsonString, Session.class);

			initSessionStateBeforeStartRefill(session);
		} catch (ApiError e) {
			throw e;
		} catch (Exception e) {
			AppLogManager.INSTANCE.error("Error on fetchSession"+e.getMessage());
			return null;
		}

		return session;
	}


	/**
	 * The callback gets null on success, the station's ApiError on a station error, and a new
	 * ApiError for any other failure.
	 */
	private void openBarrier(String stationEndPoint, String sessionId, String barrierId, SimpleApiCallBack simpleApiCallBack) {
		final String tmpPath = openBarrierPath;
		final String data = "{ \"sessionID\": \""
			+sessionId
			+"\", \"barrierId\": \""
			+barrierId
			+"\" }";

		String result = null;
		try {
			result = sendSimpleMessage(tmpPath, data);

			System.out.println(result);
			simpleApiCallBack.result(null);
		} catch (ApiError ae) {
			simpleApiCallBack.result(ae);
		} catch (Exception e) {
			AppLogManager.INSTANCE.error("Error on openBarrier"+e.getMessage());
			simpleApiCallBack.result(new ApiError());
		}
	}

	/**
	 * paymAuth is sent as JSON null when absent. Like unlock, this throws station errors; other
	 * failures return null, as in start, stop and cancel. handleSessionFetched then keeps
	 * activeSession and reports no error.
	 */
	private Session setDispenser(String sessionId, String singleUsePaymtAuth, String dispenderId) throws ApiError {
		final String tmpPath = setDispenserPath;
		final String data = "{ \"sessionID\": \""
			+sessionId
			+"\", \"dispenser_name\": \""
			+dispenderId
			+"\", \"paymAuth\": "
			+(singleUsePaymtAuth != null ? "\""+singleUsePaymtAuth+"\"" : "null")
			+" }";

		Session session = null;
		try {
			String jsonString = sendSimpleMessage(tmpPath, data);

			ObjectMapper mapper = new ObjectMapper();
			session = mapper.readValue(jsonString, Session.class);
		} catch (ApiError e) {
			throw e;
		} catch (Exception e) {
			AppLogManager.INSTANCE.error("Error on setDispenser"+e.getMessage());
		}

		return session;
	}

	/**
	 * Asks the station to unlock with autostart true. Station errors are rethrown; a reply that
	 * fails to parse yields null.
	 */
	private Session unlock(String sessionId, String dispenserId) throws ApiError {
		final String tmpPath = unlockPath;
		final String data = "{ \"sessionID\": \""
			+sessionId
			+"\", \"dispenser_name\": \""
			+dispenserId
			+"\", \"autostart\": true }";

		Session session = null;
		try {
			String jsonString = sendSimpleMessage(tmpPath, data);

			ObjectMapper mapper = new ObjectMapper();
			session = mapper.readValue(jsonString, Session.class);
		} catch (ApiError e) {
			throw e;
		} catch (Exception e) {
			AppLogManager.INSTANCE.error("Error on unlock"+e.getMessage());
		}

		return session;
	}

	/**
	 * All failures, station ApiErrors included, are caught here and give null, so
	 * handleSessionFetched sees neither a session nor an error. stop and cancel behave the same
	 * way.
	 */
	private Session start(String sessionId) throws ApiError {
		final String tmpPath = startPath;
		final String data = "{ \"sessionID\": \""
			+sessionId
			+"\" }";

		Session session = null;
		try {
			String jsonString = sendSimpleMessage(tmpPath, data);

			ObjectMapper mapper = new ObjectMapper();
			session = mapper.readValue(jsonString, Session.class);
		} catch (Exception e) {
			AppLogManager.INSTANCE.error("Error on start"+e.getMessage());
		}

		return session;
	}

	private Session stop(String sessionId) throws ApiError {
		final String tmpPath = stopPath;
		final String data = "{ \"sessionID\": \""
			+sessionId
			+"\" }";

		Session session = null;
		try {
			String jsonString = sendSimpleMessage(tmpPath, data);

			ObjectMapper mapper = new ObjectMapper();
			session = mapper.readValue(jsonString, Session.class);
		} catch (Exception e) {
			AppLogManager.INSTANCE.error("Error on stop"+e.getMessage());
		}
		return session;
	}

	private Session cancel(String sessionId) throws ApiError {
		final String tmpPath = cancelPath;
		final String data = "{ \"sessionID\": \""
			+sessionId
			+"\" }";

		Session session = null;
		try {
			String jsonString = sendSimpleMessage(tmpPath, data);

			ObjectMapper mapper = new ObjectMapper();
			session = mapper.readValue(jsonString, Session.class);
		} catch (Exception e) {
			AppLogManager.INSTANCE.error("Error on cancel"+e.getMessage());
		}

		return session;
	}

	/**
	 * Does nothing without a local station. It starts the session poll when none exists; otherwise
	 * it runs the automatic dispenser check at once on the current session.
	 */
	public void checkSessionState() {

		if(localStation != null) {
			if(scheduledFutureSessionState == null) {
				updateSessionState(true);
			} else {
				checkCanSelectDispenser();
			}
		}
	}

	public StationConnectionState getStationState() {
		return stationState;
	}

	public StationConnectionState getSessionState() {
		return sessionState;
	}

	public Station getLocalStation() {
		return localStation;
	}

	@Override
	public Session getActiveSession() {
		return activeSession;
	}

	/**
	 * Reports the station to the session observer, then polls its state every 5 seconds, starting
	 * immediately. The poll does not retry, and a failed fetch returns null, so the last known
	 * state simply stays in place.
	 */
	public void attachLocalStation(Station localStation, String stationEndpoint) {
		this.localStation = localStation;
		this.stationEndpoint = stationEndpoint;
		this.apiTarget = stationEndpoint;

		stationObserver.hasReachedLocalStation(localStation.getId(), localStation.getEndpoint());

		scheduledFutureStationState = threadPoolExecutor.scheduleWithFixedDelay(new Runnable() {
			@Override public void run() {
				try {
					StationState walamiStationState = fetchStationState(false);
					if (walamiStationState != null) {
						StationManager.this.localStation.setLocalState(walamiStationState);
						StationManager.this.localStation.setTimestamp(walamiStationState.getTimestamp());
						notifyObserver();
					}
				} catch (ApiError e) {
					Log.e(LOG_TAG, "Error code:" + e.getErrorCode() + " message: " + e.getMessage(), e);
				}
			}
		}, 0, 5, TimeUnit.SECONDS);
	}

	/**
	 * Stops both polls and clears the endpoint, but keeps localStation and activeSession. Only
	 * when lost is true do the states become WAIT and LOST and the observer hear of the loss;
	 * either way, connectivity observers are notified.
	 */
	private void dettachLocalStation(boolean lost) {
		String stationId = localStation != null ? localStation.getId() : "no.local.station";

		stopUpdateSessionState();
		stopUpdateLocalStation();
		stationEndpoint = null;

		if(lost) {
			sessionState = StationConnectionState.WAIT;
			stationState = StationConnectionState.LOST;

			stationObserver.hasLostLocalStation(stationId);
		}

		notifyObserver();
	}

	private void stopUpdateLocalStation() {
		if(scheduledFutureStationState != null) {
			// Passing true interrupts a run that is in progress, such as one sleeping in a retry.
			scheduledFutureStationState.cancel(true);
			scheduledFutureStationState = null;
		}
	}

	/**
	 * Fetches the saved session every second, starting at once. isFirstFetch belongs to this
	 * Runnable, so the dispenser check can run only on the first run of this schedule, and only
	 * when requested. Without a saved session resume a run does nothing, but it still clears
	 * isFirstFetch.
	 */
	private void updateSessionState(final boolean checkCanSelectDispenser) {
		AppLogManager.INSTANCE.debug("START UPDATING SESSION STATE");
		scheduledFutureSessionState = threadPoolExecutor.scheduleWithFixedDelay(new Runnable() {
			private boolean isFirstFetch = true;
			@Override public void run() {
				Log.d(LOG_TAG, "UPDATING SESSION STATE");
				if(account.getStationSessionResume() != null) {
					handleSessionFetched((isFirstFetch && checkCanSelectDispenser), true, new SessionFetcher() {
						@Override public Session fetch() throws ApiError {
							return fetchSession(account.getStationSessionResume().getSessionId());
						}
					}, null);
				}
				isFirstFetch = false;
			}
		}, 0, 1, TimeUnit.SECONDS);
	}

	private void stopUpdateSessionState() {
		AppLogManager.INSTANCE.debug("STOP UPDATING SESSION STATE");
		if(scheduledFutureSessionState != null) {
			scheduledFutureSessionState.cancel(true);
			scheduledFutureSessionState = null;
		}
	}

	/**
	 * Runs the fetch, diffs the result against activeSession before replacing it, runs the
	 * optional dispenser check unless payment is required, notifies the session observer, and
	 * records the refill on each fetch that carries one. It then stops the session poll or makes
	 * sure one runs. A null result changes nothing, and the handler gets two nulls.
	 */
	private void handleSessionFetched(boolean checkCanSelectDispenser, boolean stopUpdateOnRefillDone, SessionFetcher sessionFetcher, SessionFetchCompletionHandler sessionFetchCompletionHandler) {
		try {
			Session resultSession = sessionFetcher.fetch();

			if(resultSession != null) {
				resultSession.prepareState(account);
				SessionUpdateSummary summary = compareSessions(activeSession, resultSession);
				activeSession = resultSession;
				if(checkCanSelectDispenser && ! resultSession.isRequirePaymt()) {
					checkCanSelectDispenser();
				}
				notifyStationStateObserver(summary);

				if(activeSession.getRefill() != null) {
					dataStore.saveRefillInHistory(activeSession.getRefill(), localStation, account);
				}

				// Stops polling only for callers that ask to stop once the refill is done, and
				// never on a first-fetch dispenser check. For example, a startRefill whose session
				// is still in progress ends up in the else branch and restarts a missing or
				// cancelled poll.
				if( ! checkCanSelectDispenser && stopUpdateOnRefillDone && resultSession.isRefillDone()) {
					stopUpdateSessionState();
				} else if (scheduledFutureSessionState == null || scheduledFutureSessionState.isCancelled()) {
					updateSessionState(false);
				}
			}

			if (sessionFetchCompletionHandler != null) {
				sessionFetchCompletionHandler.handle(resultSession, null);
			}
		} catch (ApiError e) {
			AppLogManager.INSTANCE.error("Error code:"+e.getErrorCode()+" message: "+e.getMessage());

			// -3: the station no longer knows the session
			if(e.getCode() == -3 && activeSession != null) {
				AppLogManager.INSTANCE.error("Current Session has expired !");
				sessionState = StationConnectionState.LOST;

				// Clearing and persisting the saved resume makes the next restoreSessionOrLogin
				// log in instead of resuming.
				account.setStationSessionResume(null);
				dataStore.saveAccountStationSessionResume(account);

				stopUpdateSessionState();

				SessionUpdateSummary summary = new SessionUpdateSummary();
				summary.setSessionHasExpired(true);
				notifyStationStateObserver(summary);
			}

			if (sessionFetchCompletionHandler != null) {
				sessionFetchCompletionHandler.handle(null, e);
			}
		} catch (Exception e) {
			AppLogManager.INSTANCE.error("Error on session fetch "+e.getMessage());
			e.printStackTrace();
			if (sessionFetchCompletionHandler != null) {
				sessionFetchCompletionHandler.handle(null, new ApiError());
			}
		}
	}

	/**
	 * The refill step counts as changed when there was no previous session, or when the steps
	 * differ, a null step included. Only a change to inProgress, ending or ended sets a flag
	 * beyond refillStepChanged. For example, inProgress followed by ending gives refillStepChanged
	 * and refillIsEnding; the same step twice gives all flags false.
	 */
	private SessionUpdateSummary compareSessions(Session previous, Session current) {
		SessionUpdateSummary summary = new SessionUpdateSummary();

		boolean refillStepChanged = false;

		if(
			previous == null ||
			(
				previous.getRefillStep() == null &&
				current.getRefillStep() != null ||
				previous.getRefillStep() != null &&
				current.getRefillStep() == null ||
				(
					previous.getRefillStep() != null &&
					!previous.getRefillStep().equals(current.getRefillStep())
				)
			)
		) {
			refillStepChanged = true;
		}

		summary.setRefillStepChanged(refillStepChanged);

		if(refillStepChanged && current.getRefillStep() != null) {
			switch (current.getRefillStep()) {
				case inProgress:
					summary.setRefillHasStarted(true);
					break;
				case ending:
					summary.setRefillIsEnding(true);
					break;
				case ended:
					summary.setRefillHasDone(true);
					break;
			}
		}

		return summary;
	}

	private void notifyObserver() {
		if(observer != null) {
			observer.onConnectivityChange();
		}
	}

	private void notifyStationStateObserver(SessionUpdateSummary summary) {
		if(stationObserver != null) {
			stationObserver.onSessionUpdate(activeSession, summary);
		}
	}

	/**
	 * Makes up to nbRetry + 1 attempts, and retries only network errors (-9999). Any other code,
	 * or the last network error, is rethrown. With nbRetry = 3, attempts run at retryIndex 0 to 3,
	 * so there are at most 4.
	 */
	private String retryOnNetworkError(NetworkRequestAction requestAction, int nbRetry) throws ApiError {
		int retryIndex = -1;
		Date lastAttempt = null;
		while(true) {
			if(retryIndex > -1) {
				// Milliseconds are divided as whole numbers before the conversion, so 2300 ms
				// since the last attempt gives 2, and the code then sleeps 5 − 2 = 3 seconds.
				// Because the time is counted from the start of an attempt, an attempt that took 6
				// seconds is followed by no sleep.
				float lastDateWait = (new Date().getTime() - lastAttempt.getTime()) / 1000;
				Log.i(LOG_TAG, "Will try another one after "+new Float(lastDateWait).intValue()+" sec");
				if(lastDateWait < 5) {
					try {
						int pause = 5 - new Float(lastDateWait).intValue();
						Log.i(LOG_TAG, "Will sleep "+pause+" sec");
						Thread.sleep(pause * 1000);
					} catch (InterruptedException e1) {
						// An interrupt is logged and the retry goes ahead without the rest of the
						// pause.
						Log.e(LOG_TAG, "Error on pause before retry", e1);
					}
				}
			}
			retryIndex++;
			try {
				lastAttempt = new Date();
				return requestAction.makeRequest();
			} catch (ApiError apiException) {
				// -9999: network error, the only case that is retried
				if(apiException.getCode() == -9999) {
					WifiInfo wifiInfo = appConnectivityManager.getWifiInfo();
					AppLogManager.INSTANCE.error("Network Error (retryIndex="+retryIndex+") : "+wifiInfo.getDeviceIp()+" "+wifiInfo.getIp()+" "+wifiInfo.getNetworkMask()+" "+wifiInfo.getSsid() + " ssid="+appConnectivityManager.getSsid()+" onWifi="+appConnectivityManager.isOnWifi());
				}
				CalnoRexLogger.INSTANCE.logException(apiException);
				if(apiException.getCode() == -9999 && retryIndex < nbRetry) {
					continue;
				} else {
					throw apiException;
				}
			}
		}
	}

	/**
	 * Base-class hook. The sixth consecutive error (count 6 > 5) detaches the station as lost. The
	 * counter is not reset here, so every further error detaches again until a success.
	 */
	@Override protected void onNetworkError() {
		errorCommunicatingWithStationCount++;
		if(errorCommunicatingWithStationCount > 5) {
			setConnectionLost();
		}
	}

	/**
	 * Any successful exchange resets the count, so only an unbroken run of errors marks the
	 * station lost.
	 */
	@Override protected void onNetworkSuccess() {
		errorCommunicatingWithStationCount = 0;
	}

	/**
	 * Shared by the Wi-Fi loss observer and the error counter; both detach with lost=true.
	 */
	private void setConnectionLost() {
		dettachLocalStation(true);
	}
}
