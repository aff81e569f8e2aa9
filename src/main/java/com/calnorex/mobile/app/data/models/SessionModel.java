/*
 * Realm model holding four values of a resumable session: station id, session id, an authorization
 * string and a date. Each has a getter and setter that pass through the proxy interface pairs, so
 * on a managed object they read and write the stored row. Nothing here checks or converts the
 * values, and a null in any field is stored and returned as it is.
 */
package com.calnorex.mobile.app.data.models;

import io.realm.RealmObject;
import io.realm.com_calnorex_mobile_app_data_models_SessionModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * The station session an account can resume. It has no primary key and hangs off its account.
 */
public class SessionModel extends RealmObject
		implements com_calnorex_mobile_app_data_models_SessionModelRealmProxyInterface
{
	String stationId;
	String sessionId;
	String authorization;
	Date date;

	/**
	 * A managed proxy needs its object context injected before any accessor runs; plain instances
	 * skip this.
	 */
	public SessionModel()
	{
		if( this instanceof RealmObjectProxy )
			( (RealmObjectProxy) this ).realm$injectObjectContext();
	}

	public String getStationId()
	{
		return realmGet$stationId();
	}

	public void setStationId( String stationId )
	{
		realmSet$stationId( stationId );
	}

	public String getSessionId()
	{
		return realmGet$sessionId();
	}

	public void setSessionId( String sessionId )
	{
		realmSet$sessionId( sessionId );
	}

	public String getAuthorization()
	{
		return realmGet$authorization();
	}

	/**
	 * On a managed object this writes to the database, so it has to run inside a Realm write
	 * transaction like the other setters.
	 */
	public void setAuthorization( String authorization )
	{
		realmSet$authorization( authorization );
	}

	public Date getDate()
	{
		return realmGet$date();
	}

	public void setDate( Date date )
	{
		realmSet$date( date );
	}

	/**
	 * Plain field access used only while unmanaged; a managed proxy overrides each method.
	 */
	@Override
	public String realmGet$stationId()
	{
		return stationId;
	}

	@Override
	public void realmSet$stationId( String stationId )
	{
		this.stationId = stationId;
	}

	@Override
	public String realmGet$sessionId()
	{
		return sessionId;
	}

	@Override
	public void realmSet$sessionId( String sessionId )
	{
		this.sessionId = sessionId;
	}

	@Override
	public String realmGet$authorization()
	{
		return authorization;
	}

	@Override
	public void realmSet$authorization( String authorization )
	{
		this.authorization = authorization;
	}

	@Override
	public Date realmGet$date()
	{
		return date;
	}

	@Override
	public void realmSet$date( Date date )
	{
		this.date = date;
	}
}
