/*
 * Realm model storing one station event: an id, raw int type and status, a station state string,
 * start and end dates, audience flags, four advance-notice flag and date pairs, and two technician
 * flags. The only public way in is the setters and the only plain way out is toPojo; there are no
 * ordinary getters. Both sides go through the proxy interface's realmGet$ and realmSet$ pairs, so
 * a managed row is read and written in the database. Nothing converts or validates values here;
 * each one is kept exactly as set and handed back unchanged in the StationEvent.
 */
package com.calnorex.mobile.app.data.models;

import com.calnorex.mobile.app.api.pojo.StationEvent;

import io.realm.RealmObject;
import io.realm.com_calnorex_mobile_app_data_models_StationEventModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Realm-stored event of a station (maintenance and the like) with its notification plan. It has no
 * primary key; DataStore rebuilds a station's events on every save.
 */
public class StationEventModel extends RealmObject
		implements com_calnorex_mobile_app_data_models_StationEventModelRealmProxyInterface
{
	/**
	 * A plain field, not a primary key, so Realm enforces no uniqueness and two rows may carry the
	 * same event id.
	 */
	String id;
	/**
	 * Kept as the raw int with no mapping to constants here; an unset value reads 0 and toPojo
	 * passes it on as is.
	 */
	int type;
	/**
	 * Stored as free text; this class neither checks nor converts it.
	 */
	String stationState;
	/**
	 * Both dates may be null, and nothing here checks that end comes after start.
	 */
	Date start;
	Date end;
	int status;
	/**
	 * General switch stored apart from the three audience flags below; this class does not combine
	 * them, and each is copied on its own.
	 */
	boolean notify;
	boolean notifyMSPUsers;
	boolean notifyCustomersUsers;
	boolean notifyOperatorsUsers;
	/**
	 * Each advance notice is a boolean paired with a Date and stored independently, so a flag can
	 * be true while its date is null, or the reverse; toPojo copies both unchanged.
	 */
	boolean notifyOneMonth;
	Date notificationOneMonth;
	boolean notifyOneWeek;
	Date notificationOneWeek;
	boolean notifyThreeDays;
	Date notificationThreeDays;
	boolean notifyDayBefore;
	Date notificationDayBefore;
	/**
	 * The two technician flags are independent booleans; nothing ties one to the other.
	 */
	boolean technicianOnSite;
	boolean technicianAvailableForCustomer;

	/**
	 * A managed proxy needs its object context injected before any accessor runs; plain instances
	 * skip this.
	 */
	public StationEventModel()
	{
		if( this instanceof RealmObjectProxy )
			( (RealmObjectProxy) this ).realm$injectObjectContext();
	}

	/**
	 * Setters write through realmSet$, so on a managed object the change goes to the database and
	 * must happen inside a Realm write transaction.
	 */
	public void setId( String id )
	{
		realmSet$id( id );
	}

	public void setType( int type )
	{
		realmSet$type( type );
	}

	public void setStationState( String stationState )
	{
		realmSet$stationState( stationState );
	}

	public void setStart( Date start )
	{
		realmSet$start( start );
	}

	public void setEnd( Date end )
	{
		realmSet$end( end );
	}

	public void setStatus( int status )
	{
		realmSet$status( status );
	}

	public void setNotify( boolean notify )
	{
		realmSet$notify( notify );
	}

	public void setNotifyMSPUsers( boolean notifyMSPUsers )
	{
		realmSet$notifyMSPUsers( notifyMSPUsers );
	}

	public void setNotifyCustomersUsers( boolean notifyCustomersUsers )
	{
		realmSet$notifyCustomersUsers( notifyCustomersUsers );
	}

	public void setNotifyOperatorsUsers( boolean notifyOperatorsUsers )
	{
		realmSet$notifyOperatorsUsers( notifyOperatorsUsers );
	}

	public void setNotifyOneMonth( boolean notifyOneMonth )
	{
		realmSet$notifyOneMonth( notifyOneMonth );
	}

	public void setNotificationOneMonth( Date notificationOneMonth )
	{
		realmSet$notificationOneMonth( notificationOneMonth );
	}

	public void setNotifyOneWeek( boolean notifyOneWeek )
	{
		realmSet$notifyOneWeek( notifyOneWeek );
	}

	public void setNotificationOneWeek( Date notificationOneWeek )
	{
		realmSet$notificationOneWeek( notificationOneWeek );
	}

	public void setNotifyThreeDays( boolean notifyThreeDays )
	{
		realmSet$notifyThreeDays( notifyThreeDays );
	}

	public void setNotificationThreeDays( Date notificationThreeDays )
	{
		realmSet$notificationThreeDays( notificationThreeDays );
	}

	public void setNotifyDayBefore( boolean notifyDayBefore )
	{
		realmSet$notifyDayBefore( notifyDayBefore );
	}

	public void setNotificationDayBefore( Date notificationDayBefore )
	{
		realmSet$notificationDayBefore( notificationDayBefore );
	}

	public void setTechnicianOnSite( boolean technicianOnSite )
	{
		realmSet$technicianOnSite( technicianOnSite );
	}

	public void setTechnicianAvailableForCustomer( boolean technicianAvailableForCustomer )
	{
		realmSet$technicianAvailableForCustomer( technicianAvailableForCustomer );
	}

	/**
	 * Copies every stored field one to one into a new StationEvent.
	 */
	public StationEvent toPojo()
	{
		// Reads go through realmGet$ rather than the fields because on a managed proxy the
		// overridden getters, not the plain fields, return the stored values.
		StationEvent event = new StationEvent();
		event.setId( realmGet$id() );
		event.setType( realmGet$type() );
		event.setStationState( realmGet$stationState() );
		event.setStart( realmGet$start() );
		event.setEnd( realmGet$end() );
		event.setStatus( realmGet$status() );
		event.setNotify( realmGet$notify() );
		event.setNotifyMSPUsers( realmGet$notifyMSPUsers() );
		event.setNotifyCustomersUsers( realmGet$notifyCustomersUsers() );
		event.setNotifyOperatorsUsers( realmGet$notifyOperatorsUsers() );
		event.setNotifyOneMonth( realmGet$notifyOneMonth() );
		event.setNotificationOneMonth( realmGet$notificationOneMonth() );
		event.setNotifyOneWeek( realmGet$notifyOneWeek() );
		event.setNotificationOneWeek( realmGet$notificationOneWeek() );
		event.setNotifyThreeDays( realmGet$notifyThreeDays() );
		event.setNotificationThreeDays( realmGet$notificationThreeDays() );
		event.setNotifyDayBefore( realmGet$notifyDayBefore() );
		event.setNotificationDayBefore( realmGet$notificationDayBefore() );
		event.setTechnicianOnSite( realmGet$technicianOnSite() );
		event.setTechnicianAvailableForCustomer( realmGet$technicianAvailableForCustomer() );
		return event;
	}

	/**
	 * Plain field access used only while unmanaged; a managed proxy overrides each of these
	 * methods.
	 */
	@Override
	public String realmGet$id()
	{
		return id;
	}

	@Override
	public void realmSet$id( String id )
	{
		this.id = id;
	}

	@Override
	public int realmGet$type()
	{
		return type;
	}

	@Override
	public void realmSet$type( int type )
	{
		this.type = type;
	}

	@Override
	public String realmGet$stationState()
	{
		return stationState;
	}

	@Override
	public void realmSet$stationState( String stationState )
	{
		this.stationState = stationState;
	}

	@Override
	public Date realmGet$start()
	{
		return start;
	}

	@Override
	public void realmSet$start( Date start )
	{
		this.start = start;
	}

	@Override
	public Date realmGet$end()
	{
		return end;
	}

	@Override
	public void realmSet$end( Date end )
	{
		this.end = end;
	}

	@Override
	public int realmGet$status()
	{
		return status;
	}

	@Override
	public void realmSet$status( int status )
	{
		this.status = status;
	}

	@Override
	public boolean realmGet$notify()
	{
		return notify;
	}

	@Override
	public void realmSet$notify( boolean notify )
	{
		this.notify = notify;
	}

	@Override
	public boolean realmGet$notifyMSPUsers()
	{
		return notifyMSPUsers;
	}

	@Override
	public void realmSet$notifyMSPUsers( boolean notifyMSPUsers )
	{
		this.notifyMSPUsers = notifyMSPUsers;
	}

	@Override
	public boolean realmGet$notifyCustomersUsers()
	{
		return notifyCustomersUsers;
	}

	@Override
	public void realmSet$notifyCustomersUsers( boolean notifyCustomersUsers )
	{
		this.notifyCustomersUsers = notifyCustomersUsers;
	}

	@Override
	public boolean realmGet$notifyOperatorsUsers()
	{
		return notifyOperatorsUsers;
	}

	@Override
	public void realmSet$notifyOperatorsUsers( boolean notifyOperatorsUsers )
	{
		this.notifyOperatorsUsers = notifyOperatorsUsers;
	}

	@Override
	public boolean realmGet$notifyOneMonth()
	{
		return notifyOneMonth;
	}

	@Override
	public void realmSet$notifyOneMonth( boolean notifyOneMonth )
	{
		this.notifyOneMonth = notifyOneMonth;
	}

	@Override
	public Date realmGet$notificationOneMonth()
	{
		return notificationOneMonth;
	}

	@Override
	public void realmSet$notificationOneMonth( Date notificationOneMonth )
	{
		this.notificationOneMonth = notificationOneMonth;
	}

	@Override
	public boolean realmGet$notifyOneWeek()
	{
		return notifyOneWeek;
	}

	@Override
	public void realmSet$notifyOneWeek( boolean notifyOneWeek )
	{
		this.notifyOneWeek = notifyOneWeek;
	}

	@Override
	public Date realmGet$notificationOneWeek()
	{
		return notificationOneWeek;
	}

	@Override
	public void realmSet$notificationOneWeek( Date notificationOneWeek )
	{
		this.notificationOneWeek = notificationOneWeek;
	}

	@Override
	public boolean realmGet$notifyThreeDays()
	{
		return notifyThreeDays;
	}

	@Override
	public void realmSet$notifyThreeDays( boolean notifyThreeDays )
	{
		this.notifyThreeDays = notifyThreeDays;
	}

	@Override
	public Date realmGet$notificationThreeDays()
	{
		return notificationThreeDays;
	}

	@Override
	public void realmSet$notificationThreeDays( Date notificationThreeDays )
	{
		this.notificationThreeDays = notificationThreeDays;
	}

	@Override
	public boolean realmGet$notifyDayBefore()
	{
		return notifyDayBefore;
	}

	@Override
	public void realmSet$notifyDayBefore( boolean notifyDayBefore )
	{
		this.notifyDayBefore = notifyDayBefore;
	}

	@Override
	public Date realmGet$notificationDayBefore()
	{
		return notificationDayBefore;
	}

	@Override
	public void realmSet$notificationDayBefore( Date notificationDayBefore )
	{
		this.notificationDayBefore = notificationDayBefore;
	}

	@Override
	public boolean realmGet$technicianOnSite()
	{
		return technicianOnSite;
	}

	@Override
	public void realmSet$technicianOnSite( boolean technicianOnSite )
	{
		this.technicianOnSite = technicianOnSite;
	}

	@Override
	public boolean realmGet$technicianAvailableForCustomer()
	{
		return technicianAvailableForCustomer;
	}

	@Override
	public void realmSet$technicianAvailableForCustomer( boolean technicianAvailableForCustomer )
	{
		this.technicianAvailableForCustomer = technicianAvailableForCustomer;
	}
}
