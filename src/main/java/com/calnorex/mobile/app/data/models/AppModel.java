/*
 * Persists app-wide settings as one Realm object: station list filter flags, a link to the
 * logged-in AccountModel, onboarding and permission-prompt flags, three int notification and
 * location states, a push token, and previous and latest version strings and launch dates. Each
 * public getter and setter delegates to that field's realmGet$/realmSet$ pair. For an unmanaged
 * instance those read and write the plain Java fields, and Realm's proxy subclass overrides them
 * so a managed object reads and writes the database. The constructor writes default values, and
 * toPojo copies every field into a new AppState for code that works outside Realm.
 */
package com.calnorex.mobile.app.data.models;

import com.calnorex.mobile.app.api.pojo.AppState;

import io.realm.RealmObject;
import io.realm.com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Implementing the Realm proxy interface makes each realmGet$/realmSet$ method below the accessor
 * that Realm's proxy overrides for a managed object.
 */
public class AppModel extends RealmObject implements com_calnorex_mobile_app_data_models_AppModelRealmProxyInterface
{
	/**
	 * FilterPreferences
	 */
	private boolean stationFilterAll;
	/**
	 * Each filter flag is a separate column and nothing in this class ties them to each other or
	 * to stationFilterAll. The constructor starts stationFilterAll as true and the other nine as
	 * false.
	 */
	private boolean stationFilterFavorites;
	private boolean stationFilterAvailable;
	private boolean stationFilterMaintenance;
	private boolean stationFilterCanAccess;
	private boolean stationFilterCalnoRexStations;
	private boolean stationFilterBar350;
	private boolean stationFilterBar700;
	private boolean stationFilterBar350HF;
	private boolean stationFilterPaymentApp;

	/**
	 * Logged user
	 */
	private AccountModel account;

	/**
	 * Onboarding
	 */
	private boolean onBoardingDone;

	/**
	 * No default is written for the token, so it stays null until a caller sets it.
	 */
	private String pushToken;
	/**
	 * The three int states start at -1 from the constructor and change only through their setters,
	 * so -1 means never set unless a caller writes -1 itself.
	 */
	private int userNotificationState;
	private int authNotificationState;
	private int authLocatisationState;
	/**
	 * Both permission-requested flags start false and are only changed through their setters.
	 */
	private boolean locationAccessPermissionRequested;
	private boolean bluetoothAccessPermissionRequested;

	/**
	 * Software versions
	 */
	private String previousVersion;
	/**
	 * The version strings and launch dates below get no default and stay null until set, and
	 * toPojo passes those nulls on to AppState.
	 */
	private String lastVersion;
	private Date previousLaunch;
	private Date lastLaunch;



	/**
	 * Starts true from the constructor, unlike the filter flags other than stationFilterAll.
	 */
	private boolean showFilterHelper;


	/**
	 * Runs for plain instances and for Realm's proxy subclass alike. onBoardingDone is not written
	 * here, so it keeps Java's false, and the account, String and Date fields stay null.
	 */
	public AppModel()
	{
		// The object context is injected first, so it exists before any realmSet$ call below goes
		// through the proxy's overrides.
		if( this instanceof RealmObjectProxy )
			( (RealmObjectProxy) this ).realm$injectObjectContext();
		// -1 is written explicitly because an int field would otherwise start at 0.
		realmSet$userNotificationState( -1 );
		realmSet$authNotificationState( -1 );
		realmSet$authLocatisationState( -1 );
		realmSet$locationAccessPermissionRequested( false );
		realmSet$bluetoothAccessPermissionRequested( false );
		// Exactly one filter flag starts true: a fresh object has stationFilterAll true and the
		// other nine filter flags false.
		realmSet$stationFilterAll( true );
		realmSet$stationFilterFavorites( false );
		realmSet$stationFilterAvailable( false );
		realmSet$stationFilterMaintenance( false );
		// The order of these calls does not matter, since each one writes only its own field.
		realmSet$showFilterHelper( true );
		realmSet$stationFilterCanAccess( false );
		realmSet$stationFilterCalnoRexStations( false );
		realmSet$stationFilterBar350( false );
		realmSet$stationFilterBar700( false );
		realmSet$stationFilterBar350HF( false );
		realmSet$stationFilterPaymentApp( false );
	}

	/**
	 * Like every public accessor here, it goes through realmGet$ so that a managed proxy can
	 * supply the stored value.
	 */
	public boolean isStationFilterBar350()
	{
		return realmGet$stationFilterBar350();
	}

	public void setStationFilterBar350( boolean stationFilterBar350 )
	{
		realmSet$stationFilterBar350( stationFilterBar350 );
	}

	public boolean isStationFilterBar700()
	{
		return realmGet$stationFilterBar700();
	}

	public void setStationFilterBar700( boolean stationFilterBar700 )
	{
		realmSet$stationFilterBar700( stationFilterBar700 );
	}

	public boolean isStationFilterBar350HF()
	{
		return realmGet$stationFilterBar350HF();
	}

	public void setStationFilterBar350HF( boolean stationFilterBar350HF )
	{
		realmSet$stationFilterBar350HF( stationFilterBar350HF );
	}

	public boolean isStationFilterPaymentApp()
	{
		return realmGet$stationFilterPaymentApp();
	}

	public void setStationFilterPaymentApp( boolean stationFilterPaymentApp )
	{
		realmSet$stationFilterPaymentApp( stationFilterPaymentApp );
	}

	/**
	 * Reads false on a new object, because the constructor never sets it.
	 */
	public boolean isOnBoardingDone()
	{
		return realmGet$onBoardingDone();
	}

	public void setOnBoardingDone( boolean onBoardingDone )
	{
		realmSet$onBoardingDone( onBoardingDone );
	}

	public String getPreviousVersion()
	{
		return realmGet$previousVersion();
	}

	public void setPreviousVersion( String previousVersion )
	{
		realmSet$previousVersion( previousVersion );
	}

	public String getLastVersion()
	{
		return realmGet$lastVersion();
	}

	public void setLastVersion( String lastVersion )
	{
		realmSet$lastVersion( lastVersion );
	}

	public Date getPreviousLaunch()
	{
		return realmGet$previousLaunch();
	}

	public void setPreviousLaunch( Date previousLaunch )
	{
		realmSet$previousLaunch( previousLaunch );
	}

	public Date getLastLaunch()
	{
		return realmGet$lastLaunch();
	}

	public void setLastLaunch( Date lastLaunch )
	{
		realmSet$lastLaunch( lastLaunch );
	}

	/**
	 * Returns null when no account has been linked, which is the state of a new object.
	 */
	public AccountModel getAccount()
	{
		return realmGet$account();
	}

	/**
	 * Passing null removes the link, and toPojo then leaves the AppState account untouched.
	 */
	public void setAccount( AccountModel account )
	{
		realmSet$account( account );
	}

	public String getPushToken()
	{
		return realmGet$pushToken();
	}

	public void setPushToken( String pushToken )
	{
		realmSet$pushToken( pushToken );
	}

	/**
	 * Returns -1 until a caller stores another value.
	 */
	public int getUserNotificationState()
	{
		return realmGet$userNotificationState();
	}

	public void setUserNotificationState( int userNotificationState )
	{
		realmSet$userNotificationState( userNotificationState );
	}

	public int getAuthNotificationState()
	{
		return realmGet$authNotificationState();
	}

	public void setAuthNotificationState( int authNotificationState )
	{
		realmSet$authNotificationState( authNotificationState );
	}

	public int getAuthLocatisationState()
	{
		return realmGet$authLocatisationState();
	}

	public void setAuthLocatisationState( int authLocatisationState )
	{
		realmSet$authLocatisationState( authLocatisationState );
	}

	public boolean isLocationAccessPermissionRequested()
	{
		return realmGet$locationAccessPermissionRequested();
	}

	public void setLocationAccessPermissionRequested( boolean locationAccessPermissionRequested )
	{
		realmSet$locationAccessPermissionRequested( locationAccessPermissionRequested );
	}

	/**
	 * stationFilterAll is true on a new object, so this returns true until a caller clears it.
	 */
	public boolean isStationFilterAll()
	{
		return realmGet$stationFilterAll();
	}

	public void setStationFilterAll( boolean stationFilterAll )
	{
		realmSet$stationFilterAll( stationFilterAll );
	}

	public boolean isStationFilterFavorites()
	{
		return realmGet$stationFilterFavorites();
	}

	public void setStationFilterFavorites( boolean stationFilterFavorites )
	{
		realmSet$stationFilterFavorites( stationFilterFavorites );
	}

	public boolean isStationFilterAvailable()
	{
		return realmGet$stationFilterAvailable();
	}

	public void setStationFilterAvailable( boolean stationFilterAvailable )
	{
		realmSet$stationFilterAvailable( stationFilterAvailable );
	}

	public boolean isStationFilterMaintenance()
	{
		return realmGet$stationFilterMaintenance();
	}

	public void setStationFilterMaintenance( boolean stationFilterMaintenance )
	{
		realmSet$stationFilterMaintenance( stationFilterMaintenance );
	}

	public boolean isStationFilterCanAccess()
	{
		return realmGet$stationFilterCanAccess();
	}

	public void setStationFilterCanAccess( boolean stationFilterCanAccess )
	{
		realmSet$stationFilterCanAccess( stationFilterCanAccess );
	}

	public boolean isBluetoothAccessPermissionRequested()
	{
		return realmGet$bluetoothAccessPermissionRequested();
	}

	public void setBluetoothAccessPermissionRequested( boolean bluetoothAccessPermissionRequested )
	{
		realmSet$bluetoothAccessPermissionRequested( bluetoothAccessPermissionRequested );
	}

	public boolean isStationFilterCalnoRexStations()
	{
		return realmGet$stationFilterCalnoRexStations();
	}

	public void setStationFilterCalnoRexStations( boolean stationFilterCalnoRexStations )
	{
		realmSet$stationFilterCalnoRexStations( stationFilterCalnoRexStations );
	}


	/**
	 * Builds a new AppState on each call and copies all 23 fields into it, 22 as plain values plus
	 * the account. Because values are passed through AppState's setters, later changes made to the
	 * AppState are not written back to this model.
	 */
	public AppState toPojo()
	{
		AppState state = new AppState();
		state.setOnBoardingDone( realmGet$onBoardingDone() );
		state.setLastLaunch( realmGet$lastLaunch() );
		state.setLastVersion( realmGet$lastVersion() );
		state.setPreviousLaunch( realmGet$previousLaunch() );
		state.setPreviousVersion( realmGet$previousVersion() );
		state.setPushToken( realmGet$pushToken() );
		state.setAuthLocatisationState( realmGet$authLocatisationState() );
		state.setAuthNotificationState( realmGet$authNotificationState() );
		state.setUserNotificationState( realmGet$userNotificationState() );
		state.setLocationAccessPermissionRequested( realmGet$locationAccessPermissionRequested() );
		// The field name and AppState's setter name differ here:
		// bluetoothAccessPermissionRequested goes into setBluetoothPermissionRequested.
		state.setBluetoothPermissionRequested( realmGet$bluetoothAccessPermissionRequested() );
		state.setStationFilterAll( realmGet$stationFilterAll() );
		state.setStationFilterAvailable( realmGet$stationFilterAvailable() );
		state.setStationFilterCanAccess( realmGet$stationFilterCanAccess() );
		state.setStationFilterFavorites( realmGet$stationFilterFavorites() );
		state.setStationFilterMaintenance( realmGet$stationFilterMaintenance() );
		state.setStationFilterPaymentApp( realmGet$stationFilterPaymentApp() );
		state.setStationFilterCalnoRexStations( realmGet$stationFilterCalnoRexStations() );
		state.setStationFilterBar350( realmGet$stationFilterBar350() );
		state.setStationFilterBar700( realmGet$stationFilterBar700() );
		state.setStationFilterBar350HF( realmGet$stationFilterBar350HF() );
		state.setShowFilterHelper( realmGet$showFilterHelper() );
		// AccountModel.toPojo is called only when an account is linked. For example, on a fresh
		// AppModel the account is null, so setAccount is skipped and AppState keeps its own
		// default.
		if( realmGet$account() != null )
			state.setAccount( realmGet$account().toPojo() );
		return state;
	}

	/**
	 * Returns true on a new object, because the constructor sets it.
	 */
	public boolean isShowFilterHelper()
	{
		return realmGet$showFilterHelper();
	}

	public void setShowFilterHelper( boolean showFilterHelper )
	{
		realmSet$showFilterHelper( showFilterHelper );
	}

	/**
	 * The getters from here on return the Java fields directly. Realm's proxy subclass overrides
	 * each of them to read from the database when the object is managed.
	 */
	@Override
	public AccountModel realmGet$account()
	{
		return account;
	}

	@Override
	public int realmGet$authLocatisationState()
	{
		return authLocatisationState;
	}

	@Override
	public int realmGet$authNotificationState()
	{
		return authNotificationState;
	}

	@Override
	public boolean realmGet$bluetoothAccessPermissionRequested()
	{
		return bluetoothAccessPermissionRequested;
	}

	@Override
	public Date realmGet$lastLaunch()
	{
		return lastLaunch;
	}

	@Override
	public String realmGet$lastVersion()
	{
		return lastVersion;
	}

	@Override
	public boolean realmGet$locationAccessPermissionRequested()
	{
		return locationAccessPermissionRequested;
	}

	@Override
	public boolean realmGet$onBoardingDone()
	{
		return onBoardingDone;
	}

	@Override
	public Date realmGet$previousLaunch()
	{
		return previousLaunch;
	}

	@Override
	public String realmGet$previousVersion()
	{
		return previousVersion;
	}

	@Override
	public String realmGet$pushToken()
	{
		return pushToken;
	}

	@Override
	public boolean realmGet$showFilterHelper()
	{
		return showFilterHelper;
	}

	@Override
	public boolean realmGet$stationFilterAll()
	{
		return stationFilterAll;
	}

	@Override
	public boolean realmGet$stationFilterAvailable()
	{
		return stationFilterAvailable;
	}

	@Override
	public boolean realmGet$stationFilterBar350()
	{
		return stationFilterBar350;
	}

	@Override
	public boolean realmGet$stationFilterBar350HF()
	{
		return stationFilterBar350HF;
	}

	@Override
	public boolean realmGet$stationFilterBar700()
	{
		return stationFilterBar700;
	}

	@Override
	public boolean realmGet$stationFilterCanAccess()
	{
		return stationFilterCanAccess;
	}

	@Override
	public boolean realmGet$stationFilterFavorites()
	{
		return stationFilterFavorites;
	}

	@Override
	public boolean realmGet$stationFilterCalnoRexStations()
	{
		return stationFilterCalnoRexStations;
	}

	@Override
	public boolean realmGet$stationFilterMaintenance()
	{
		return stationFilterMaintenance;
	}

	@Override
	public boolean realmGet$stationFilterPaymentApp()
	{
		return stationFilterPaymentApp;
	}

	@Override
	public int realmGet$userNotificationState()
	{
		return userNotificationState;
	}

	/**
	 * The setters from here on store the given value with no checks, so any int, a null String, a
	 * null Date or a null account is kept as given.
	 */
	@Override
	public void realmSet$account( AccountModel account )
	{
		this.account = account;
	}

	@Override
	public void realmSet$authLocatisationState( int authLocatisationState )
	{
		this.authLocatisationState = authLocatisationState;
	}

	@Override
	public void realmSet$authNotificationState( int authNotificationState )
	{
		this.authNotificationState = authNotificationState;
	}

	@Override
	public void realmSet$bluetoothAccessPermissionRequested( boolean bluetoothAccessPermissionRequested )
	{
		this.bluetoothAccessPermissionRequested = bluetoothAccessPermissionRequested;
	}

	@Override
	public void realmSet$lastLaunch( Date lastLaunch )
	{
		this.lastLaunch = lastLaunch;
	}

	@Override
	public void realmSet$lastVersion( String lastVersion )
	{
		this.lastVersion = lastVersion;
	}

	@Override
	public void realmSet$locationAccessPermissionRequested( boolean locationAccessPermissionRequested )
	{
		this.locationAccessPermissionRequested = locationAccessPermissionRequested;
	}

	@Override
	public void realmSet$onBoardingDone( boolean onBoardingDone )
	{
		this.onBoardingDone = onBoardingDone;
	}

	@Override
	public void realmSet$previousLaunch( Date previousLaunch )
	{
		this.previousLaunch = previousLaunch;
	}

	@Override
	public void realmSet$previousVersion( String previousVersion )
	{
		this.previousVersion = previousVersion;
	}

	@Override
	public void realmSet$pushToken( String pushToken )
	{
		this.pushToken = pushToken;
	}

	@Override
	public void realmSet$showFilterHelper( boolean showFilterHelper )
	{
		this.showFilterHelper = showFilterHelper;
	}

	@Override
	public void realmSet$stationFilterAll( boolean stationFilterAll )
	{
		this.stationFilterAll = stationFilterAll;
	}

	@Override
	public void realmSet$stationFilterAvailable( boolean stationFilterAvailable )
	{
		this.stationFilterAvailable = stationFilterAvailable;
	}

	@Override
	public void realmSet$stationFilterBar350( boolean stationFilterBar350 )
	{
		this.stationFilterBar350 = stationFilterBar350;
	}

	@Override
	public void realmSet$stationFilterBar350HF( boolean stationFilterBar350HF )
	{
		this.stationFilterBar350HF = stationFilterBar350HF;
	}

	@Override
	public void realmSet$stationFilterBar700( boolean stationFilterBar700 )
	{
		this.stationFilterBar700 = stationFilterBar700;
	}

	@Override
	public void realmSet$stationFilterCanAccess( boolean stationFilterCanAccess )
	{
		this.stationFilterCanAccess = stationFilterCanAccess;
	}

	@Override
	public void realmSet$stationFilterFavorites( boolean stationFilterFavorites )
	{
		this.stationFilterFavorites = stationFilterFavorites;
	}

	@Override
	public void realmSet$stationFilterCalnoRexStations( boolean stationFilterCalnoRexStations )
	{
		this.stationFilterCalnoRexStations = stationFilterCalnoRexStations;
	}

	@Override
	public void realmSet$stationFilterMaintenance( boolean stationFilterMaintenance )
	{
		this.stationFilterMaintenance = stationFilterMaintenance;
	}

	@Override
	public void realmSet$stationFilterPaymentApp( boolean stationFilterPaymentApp )
	{
		this.stationFilterPaymentApp = stationFilterPaymentApp;
	}

	@Override
	public void realmSet$userNotificationState( int userNotificationState )
	{
		this.userNotificationState = userNotificationState;
	}
}
