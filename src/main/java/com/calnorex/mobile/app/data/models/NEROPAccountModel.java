/*
 * Realm model that keeps an account's NEROP credentials: the authority type as a raw int, three
 * strings and a list of roaming certificate rows. Every public accessor goes through the proxy
 * interface's realmGet$ and realmSet$ pairs, so a managed instance reads and writes the database
 * rather than the fields. There is no public setter for id or for the list: id is written through
 * realmSet$id, and the list is changed by mutating what getRoamingCertificates returns or by
 * calling realmSet$roamingCertificates. toPojo is the way back out, turning the stored row into
 * the API form.
 */
package com.calnorex.mobile.app.data.models;

import com.calnorex.mobile.app.api.constants.AuthorityType;
import com.calnorex.mobile.app.api.pojo.NEROPAccount;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Realm-stored NEROP account of an account. Its primary key is the owning account's id.
 */
public class NEROPAccountModel extends RealmObject
		implements com_calnorex_mobile_app_data_models_NEROPAccountModelRealmProxyInterface
{
	@PrimaryKey
	String id;
	/**
	 * Raw value of an AuthorityType.
	 */
	int authorityType;
	String authorityId;
	String certificate;
	String authorityCertificate;
	RealmList<NEROPRoamingCertificateModel> roamingCertificates;

	/**
	 * A managed proxy needs its object context injected before the accessors work; plain instances
	 * skip this.
	 */
	public NEROPAccountModel()
	{
		if( this instanceof RealmObjectProxy )
			( (RealmObjectProxy) this ).realm$injectObjectContext();
	}

	public String getId()
	{
		return realmGet$id();
	}

	public void setAuthorityType( int authorityType )
	{
		realmSet$authorityType( authorityType );
	}

	public void setAuthorityId( String authorityId )
	{
		realmSet$authorityId( authorityId );
	}

	public void setCertificate( String certificate )
	{
		realmSet$certificate( certificate );
	}

	public void setAuthorityCertificate( String authorityCertificate )
	{
		realmSet$authorityCertificate( authorityCertificate );
	}

	public RealmList<NEROPRoamingCertificateModel> getRoamingCertificates()
	{
		return realmGet$roamingCertificates();
	}

	/**
	 * Builds a detached NEROPAccount. The stored raw authority type goes back through
	 * AuthorityType.byRawValue, so an unknown value gives null. The linked roaming certificates
	 * become a map from provider to certificate; with no list the map is left unset.
	 */
	public NEROPAccount toPojo()
	{
		// The id is not copied; the API object carries only the authority and certificate data.
		NEROPAccount account = new NEROPAccount();
		// An int field reads 0 when never set, so a row saved without a type gives whatever
		// byRawValue returns for 0.
		account.setAuthorityType( AuthorityType.byRawValue( realmGet$authorityType() ) );
		account.setAuthorityId( realmGet$authorityId() );
		account.setCertificate( realmGet$certificate() );
		account.setAuthorityCertificate( realmGet$authorityCertificate() );
		if( realmGet$roamingCertificates() != null )
		{
			// A HashMap keeps one value per key: if two rows share a provider, the row later in
			// list order overwrites the earlier one, and a null provider becomes the null key.
			Map<String, String> roamingCertificates = new HashMap<>();
			for( NEROPRoamingCertificateModel roaming : realmGet$roamingCertificates() )
				roamingCertificates.put( roaming.getRoamingProvider(), roaming.getCertificate() );
			// An empty list still sets an empty map, whereas a null list leaves the map unset.
			account.setRoamingCertificates( roamingCertificates );
		}
		return account;
	}

	/**
	 * Plain field access used only while the object is unmanaged; a managed proxy overrides each
	 * method.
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
	public String realmGet$authorityId()
	{
		return authorityId;
	}

	@Override
	public void realmSet$authorityId( String authorityId )
	{
		this.authorityId = authorityId;
	}

	@Override
	public int realmGet$authorityType()
	{
		return authorityType;
	}

	@Override
	public void realmSet$authorityType( int authorityType )
	{
		this.authorityType = authorityType;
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

	@Override
	public String realmGet$authorityCertificate()
	{
		return authorityCertificate;
	}

	@Override
	public void realmSet$authorityCertificate( String authorityCertificate )
	{
		this.authorityCertificate = authorityCertificate;
	}

	@Override
	public RealmList<NEROPRoamingCertificateModel> realmGet$roamingCertificates()
	{
		return roamingCertificates;
	}

	@Override
	public void realmSet$roamingCertificates( RealmList<NEROPRoamingCertificateModel> roamingCertificates )
	{
		this.roamingCertificates = roamingCertificates;
	}
}
