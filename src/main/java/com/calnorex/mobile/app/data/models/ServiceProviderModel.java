/*
 * Realm model for a service provider: a publicId primary key, a name, a support phone and an
 * optional link to an EntityModel row. Public setters exist for the three non-key fields, while
 * publicId is written only through realmSet$publicId. All access goes through the proxy interface
 * pairs, so on a managed row reads and writes reach the database. toPojo turns the row, and its
 * entity when linked, into detached API objects.
 */
package com.calnorex.mobile.app.data.models;

import com.calnorex.mobile.app.api.pojo.ServiceProvider;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored service provider of an account, keyed by publicId rather than id.
 */
public class ServiceProviderModel extends RealmObject
		implements com_calnorex_mobile_app_data_models_ServiceProviderModelRealmProxyInterface
{
	@PrimaryKey
	String publicId;
	String name;
	String supportPhone;
	/**
	 * Link to an EntityModel row, which is keyed by id, so several providers can point at the same
	 * entity row.
	 */
	EntityModel entity;

	/**
	 * A managed proxy needs its object context injected before the accessors run; plain instances
	 * skip this.
	 */
	public ServiceProviderModel()
	{
		if( this instanceof RealmObjectProxy )
			( (RealmObjectProxy) this ).realm$injectObjectContext();
	}

	public void setName( String name )
	{
		realmSet$name( name );
	}

	public void setSupportPhone( String supportPhone )
	{
		realmSet$supportPhone( supportPhone );
	}

	public void setEntity( EntityModel entity )
	{
		realmSet$entity( entity );
	}

	/**
	 * Builds a detached ServiceProvider. The entity is converted only when linked.
	 */
	public ServiceProvider toPojo()
	{
		ServiceProvider serviceProvider = new ServiceProvider();
		serviceProvider.setPublicId( realmGet$publicId() );
		serviceProvider.setName( realmGet$name() );
		serviceProvider.setSupportPhone( realmGet$supportPhone() );
		// Checking the link first leaves the API object's entity unset instead of calling toPojo
		// on null.
		if( realmGet$entity() != null )
			serviceProvider.setEntity( realmGet$entity().toPojo() );
		return serviceProvider;
	}

	/**
	 * Plain field access used only while unmanaged; a managed proxy overrides each method.
	 */
	@Override
	public String realmGet$publicId()
	{
		return publicId;
	}

	@Override
	public void realmSet$publicId( String publicId )
	{
		this.publicId = publicId;
	}

	@Override
	public String realmGet$name()
	{
		return name;
	}

	@Override
	public void realmSet$name( String name )
	{
		this.name = name;
	}

	@Override
	public String realmGet$supportPhone()
	{
		return supportPhone;
	}

	@Override
	public void realmSet$supportPhone( String supportPhone )
	{
		this.supportPhone = supportPhone;
	}

	@Override
	public EntityModel realmGet$entity()
	{
		return entity;
	}

	@Override
	public void realmSet$entity( EntityModel entity )
	{
		this.entity = entity;
	}
}
