/*
 * Stores four capability flags (start, stop, unlock, nozzlePosition) as nullable Boolean columns
 * in a Realm object. The public accessors take and return primitive booleans and route through the
 * realmGet$/realmSet$ pair, which Realm's proxy overrides for a managed object.
 */
package com.calnorex.mobile.app.data.models;

import io.realm.RealmObject;
import io.realm.com_calnorex_mobile_app_data_models_CapabilitiesModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class CapabilitiesModel extends RealmObject
		implements com_calnorex_mobile_app_data_models_CapabilitiesModelRealmProxyInterface
{
	/**
	 * The fields are boxed Booleans and the constructor sets no defaults, so all four start null.
	 */
	Boolean start;
	Boolean stop;
	Boolean unlock;
	Boolean nozzlePosition;

	public CapabilitiesModel()
	{
		if( this instanceof RealmObjectProxy )
			( (RealmObjectProxy) this ).realm$injectObjectContext();
	}

	/**
	 * Unboxing the Boolean returned by realmGet$ throws NullPointerException if the flag was never
	 * set. The same applies to isStart, isStop and isNozzlePosition.
	 */
	public boolean isUnlock()
	{
		return realmGet$unlock();
	}

	/**
	 * The boolean argument is autoboxed, so these setters can never store null; only a direct
	 * realmSet$ call can.
	 */
	public void setUnlock( boolean unlock )
	{
		realmSet$unlock( unlock );
	}

	public boolean isStart()
	{
		return realmGet$start();
	}

	public void setStart( boolean start )
	{
		realmSet$start( start );
	}

	public boolean isStop()
	{
		return realmGet$stop();
	}

	public void setStop( boolean stop )
	{
		realmSet$stop( stop );
	}

	public boolean isNozzlePosition()
	{
		return realmGet$nozzlePosition();
	}

	public void setNozzlePosition( boolean nozzlePosition )
	{
		realmSet$nozzlePosition( nozzlePosition );
	}

	@Override
	public Boolean realmGet$nozzlePosition()
	{
		return nozzlePosition;
	}

	@Override
	public Boolean realmGet$start()
	{
		return start;
	}

	@Override
	public Boolean realmGet$stop()
	{
		return stop;
	}

	@Override
	public Boolean realmGet$unlock()
	{
		return unlock;
	}

	@Override
	public void realmSet$nozzlePosition( Boolean nozzlePosition )
	{
		this.nozzlePosition = nozzlePosition;
	}

	@Override
	public void realmSet$start( Boolean start )
	{
		this.start = start;
	}

	@Override
	public void realmSet$stop( Boolean stop )
	{
		this.stop = stop;
	}

	@Override
	public void realmSet$unlock( Boolean unlock )
	{
		this.unlock = unlock;
	}
}
