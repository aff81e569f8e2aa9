/*
 * Stores a request that could not be sent as a Realm row so it can be replayed later, one row per
 * key because key is the primary key. Values are written through the setters and read back mostly
 * through toPojo, which turns the row into a SyncBackup; only the key and the syncIng flag have
 * their own getters. Every accessor goes through realmGet$ or realmSet$, so on a managed proxy it
 * reads and writes the stored row.
 */
package com.calnorex.mobile.app.data.models;

import com.calnorex.mobile.app.api.pojo.SyncBackup;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_calnorex_mobile_app_data_models_SyncBackupModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * A failed request kept for replay, keyed by the request's cache key. syncIng marks a row that a
 * replay has claimed.
 */
public class SyncBackupModel extends RealmObject
		implements com_calnorex_mobile_app_data_models_SyncBackupModelRealmProxyInterface
{
	/**
	 * As the primary key it allows at most one row per request key; AccountJobsTest, for example,
	 * expects the failed favorite call for FR-PAR-002 on acc-b2c-alice under
	 * MARK_FAV_STATION_FR-PAR-002__acc-b2c-alice.
	 */
	@PrimaryKey
	String key;
	String payload;
	String endpoint;
	AccountModel account;
	Date date;
	/**
	 * Boxed, so a row saved without a counter holds null, and toPojo passes that null on.
	 */
	Integer counter;
	/**
	 * Primitive, so a new row starts unclaimed (false).
	 */
	boolean syncIng;

	public SyncBackupModel()
	{
		if( this instanceof RealmObjectProxy )
			( (RealmObjectProxy) this ).realm$injectObjectContext();
	}

	public String getKey()
	{
		return realmGet$key();
	}

	public void setPayload( String payload )
	{
		realmSet$payload( payload );
	}

	public void setEndpoint( String endpoint )
	{
		realmSet$endpoint( endpoint );
	}

	public void setAccount( AccountModel account )
	{
		realmSet$account( account );
	}

	public void setDate( Date date )
	{
		realmSet$date( date );
	}

	public void setCounter( Integer counter )
	{
		realmSet$counter( counter );
	}

	public boolean isSyncIng()
	{
		return realmGet$syncIng();
	}

	public void setSyncIng( boolean syncIng )
	{
		realmSet$syncIng( syncIng );
	}

	/**
	 * Copies key, endpoint, payload, date, counter and the syncIng flag. The account is not carried
	 * over: the replay needs only the request, and saveFailuredRequest sets the active account
	 * again before a backup is saved back.
	 */
	public SyncBackup toPojo()
	{
		SyncBackup backup = new SyncBackup();
		// Each value is read through realmGet$, so on a managed row it comes from the store.
		backup.setKey( realmGet$key() );
		backup.setEndpoint( realmGet$endpoint() );
		backup.setPayload( realmGet$payload() );
		backup.setDate( realmGet$date() );
		backup.setCounter( realmGet$counter() );
		backup.setSyncIng( realmGet$syncIng() );
		return backup;
	}

	@Override
	public String realmGet$key()
	{
		return key;
	}

	@Override
	public void realmSet$key( String key )
	{
		this.key = key;
	}

	@Override
	public String realmGet$payload()
	{
		return payload;
	}

	@Override
	public void realmSet$payload( String payload )
	{
		this.payload = payload;
	}

	@Override
	public String realmGet$endpoint()
	{
		return endpoint;
	}

	@Override
	public void realmSet$endpoint( String endpoint )
	{
		this.endpoint = endpoint;
	}

	@Override
	public AccountModel realmGet$account()
	{
		return account;
	}

	@Override
	public void realmSet$account( AccountModel account )
	{
		this.account = account;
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

	@Override
	public Integer realmGet$counter()
	{
		return counter;
	}

	@Override
	public void realmSet$counter( Integer counter )
	{
		this.counter = counter;
	}

	@Override
	public boolean realmGet$syncIng()
	{
		return syncIng;
	}

	@Override
	public void realmSet$syncIng( boolean syncIng )
	{
		this.syncIng = syncIng;
	}
}
