/*
 * Stores a vehicle as a Realm row keyed by its id, with a name, an immatriculation, a fleet flag,
 * and links to its VehicleModelModel and its owning AccountModel. Setters write through realmSet$
 * and reads go through realmGet$, so on a managed proxy both reach the stored row. toPojo builds a
 * plain Vehicle from the id, name, immatriculation and linked vehicle model.
 */
package com.calnorex.mobile.app.data.models;

import com.calnorex.mobile.app.api.pojo.Vehicle;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_calnorex_mobile_app_data_models_VehicleModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored vehicle of an account. isFleetVehicle separates the fleet's vehicles, replaced by
 * saveFleetVehicles, from the account's own ones.
 */
public class VehicleModel extends RealmObject
		implements com_calnorex_mobile_app_data_models_VehicleModelRealmProxyInterface
{
	/**
	 * Primary key: at most one row per vehicle id, whichever account or fleet list it belongs to.
	 */
	@PrimaryKey
	String id;
	String name;
	String immatriculation;
	/**
	 * Primitive, so a vehicle saved without setFleetVehicle counts as the account's own (false).
	 */
	boolean isFleetVehicle;
	VehicleModelModel vehicleModel;
	AccountModel account;

	/**
	 * Attaches Realm's context when the instance is a managed proxy; objects made with new skip
	 * this.
	 */
	public VehicleModel()
	{
		if( this instanceof RealmObjectProxy )
			( (RealmObjectProxy) this ).realm$injectObjectContext();
	}

	public String getId()
	{
		return realmGet$id();
	}

	public void setName( String name )
	{
		realmSet$name( name );
	}

	public void setImmatriculation( String immatriculation )
	{
		realmSet$immatriculation( immatriculation );
	}

	public void setFleetVehicle( boolean fleetVehicle )
	{
		realmSet$isFleetVehicle( fleetVehicle );
	}

	public void setVehicleModel( VehicleModelModel vehicleModel )
	{
		realmSet$vehicleModel( vehicleModel );
	}

	public void setAccount( AccountModel account )
	{
		realmSet$account( account );
	}

	/**
	 * Builds a detached Vehicle. The vehicle model goes through its own toPojo and stays unset when
	 * none is linked.
	 */
	public Vehicle toPojo()
	{
		// isFleetVehicle and account are left out, so the returned Vehicle does not tell which
		// list it came from or whose it is.
		Vehicle vehicle = new Vehicle();
		vehicle.setId( realmGet$id() );
		vehicle.setName( realmGet$name() );
		vehicle.setImmatriculation( realmGet$immatriculation() );
		if( realmGet$vehicleModel() != null )
			vehicle.setModele( realmGet$vehicleModel().toPojo() );
		return vehicle;
	}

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
	public String realmGet$immatriculation()
	{
		return immatriculation;
	}

	@Override
	public void realmSet$immatriculation( String immatriculation )
	{
		this.immatriculation = immatriculation;
	}

	@Override
	public boolean realmGet$isFleetVehicle()
	{
		return isFleetVehicle;
	}

	@Override
	public void realmSet$isFleetVehicle( boolean isFleetVehicle )
	{
		this.isFleetVehicle = isFleetVehicle;
	}

	@Override
	public VehicleModelModel realmGet$vehicleModel()
	{
		return vehicleModel;
	}

	@Override
	public void realmSet$vehicleModel( VehicleModelModel vehicleModel )
	{
		this.vehicleModel = vehicleModel;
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
}
