/*
 * Keeps a single connected flag in a Realm object, read and written through the
 * realmGet$/realmSet$ pair that Realm's proxy overrides for managed objects.
 */
package com.calnorex.mobile.app.data.models;

import io.realm.RealmObject;
import io.realm.com_calnorex_mobile_app_data_models_CardReaderModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class CardReaderModel extends RealmObject
		implements com_calnorex_mobile_app_data_models_CardReaderModelRealmProxyInterface
{
	/**
	 * A primitive boolean, so a new instance reads false.
	 */
	boolean connected;

	public CardReaderModel()
	{
		if( this instanceof RealmObjectProxy )
			( (RealmObjectProxy) this ).realm$injectObjectContext();
	}

	public boolean isConnected()
	{
		return realmGet$connected();
	}

	public void setConnected( boolean connected )
	{
		realmSet$connected( connected );
	}

	@Override
	public boolean realmGet$connected()
	{
		return connected;
	}

	@Override
	public void realmSet$connected( boolean connected )
	{
		this.connected = connected;
	}
}
