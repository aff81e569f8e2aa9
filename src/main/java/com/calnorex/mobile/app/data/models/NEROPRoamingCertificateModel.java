/*
 * Realm row holding one roaming provider name and its certificate string. Its getters and setters
 * route through the proxy interface pairs, so on a managed row they read and write the database.
 * The id has no public getter or setter and is written only through realmSet$id.
 */
package com.calnorex.mobile.app.data.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * One roaming certificate of a NEROP account. The id is accountId + "_" + provider, so each
 * account keeps one row per provider.
 */
public class NEROPRoamingCertificateModel extends RealmObject
		implements com_calnorex_mobile_app_data_models_NEROPRoamingCertificateModelRealmProxyInterface
{
	@PrimaryKey
	String id;
	String roamingProvider;
	String certificate;

	/**
	 * A managed proxy needs its object context injected before the accessors run; plain instances
	 * skip this.
	 */
	public NEROPRoamingCertificateModel()
	{
		if( this instanceof RealmObjectProxy )
			( (RealmObjectProxy) this ).realm$injectObjectContext();
	}

	/**
	 * Read by NEROPAccountModel.toPojo as the map key, with getCertificate giving the value.
	 */
	public String getRoamingProvider()
	{
		return realmGet$roamingProvider();
	}

	public void setRoamingProvider( String roamingProvider )
	{
		realmSet$roamingProvider( roamingProvider );
	}

	public String getCertificate()
	{
		return realmGet$certificate();
	}

	public void setCertificate( String certificate )
	{
		realmSet$certificate( certificate );
	}

	/**
	 * Plain field access used only while unmanaged; a managed proxy overrides these.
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
	public String realmGet$roamingProvider()
	{
		return roamingProvider;
	}

	@Override
	public void realmSet$roamingProvider( String roamingProvider )
	{
		this.roamingProvider = roamingProvider;
	}

	@Override
	public String realmGet$certificate()
	{
		return certificate;
	}

	@Override
	public void realmSet$certificate( String certificate )
	{
		this.certificate = certificate;
	}
}
