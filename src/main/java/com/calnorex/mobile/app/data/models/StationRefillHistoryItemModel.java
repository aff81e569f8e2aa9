/*
 * Holds one refill record as a Realm object: id, date, quantity, energy type, and a start and end
 * time. Each public getter and setter forwards to the matching realmGet$ or realmSet$ method, and
 * those read or write the plain fields. When Realm manages the object, its proxy subclass
 * overrides these accessors, so the values come from and go to the stored row. On an object made
 * with new, they only touch the fields.
 */
package com.calnorex.mobile.app.data.models;

import com.calnorex.mobile.app.data.models.pricing.EnergyTypeModel;

import io.realm.RealmObject;
import io.realm.com_calnorex_mobile_app_data_models_StationRefillHistoryItemModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * One recent refill shown on a station. The id is a plain field; StationModel.toPojo turns these
 * rows into StationRefillHistoryItem objects.
 */
public class StationRefillHistoryItemModel extends RealmObject
		implements com_calnorex_mobile_app_data_models_StationRefillHistoryItemModelRealmProxyInterface
{
	String id;
	Date date;
	/**
	 * Primitive, so an unset quantity reads as 0.0, not null.
	 */
	double quantity;
	/**
	 * A link to an EnergyTypeModel row rather than a copied name; null until set.
	 */
	EnergyTypeModel energyType;
	Date start;
	Date end;

	public StationRefillHistoryItemModel()
	{
		// Realm builds managed instances as RealmObjectProxy subclasses, and this call attaches
		// their Realm context at construction; a plain new object is not a proxy and stays
		// unmanaged.
		if( this instanceof RealmObjectProxy )
			( (RealmObjectProxy) this ).realm$injectObjectContext();
	}

	public String getId()
	{
		return realmGet$id();
	}

	public void setId( String id )
	{
		realmSet$id( id );
	}

	public Date getDate()
	{
		return realmGet$date();
	}

	public void setDate( Date date )
	{
		realmSet$date( date );
	}

	public double getQuantity()
	{
		return realmGet$quantity();
	}

	public void setQuantity( double quantity )
	{
		realmSet$quantity( quantity );
	}

	public EnergyTypeModel getEnergyType()
	{
		return realmGet$energyType();
	}

	public void setEnergyType( EnergyTypeModel energyType )
	{
		realmSet$energyType( energyType );
	}

	public Date getStart()
	{
		return realmGet$start();
	}

	public void setStart( Date start )
	{
		realmSet$start( start );
	}

	public Date getEnd()
	{
		return realmGet$end();
	}

	public void setEnd( Date end )
	{
		realmSet$end( end );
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
	public double realmGet$quantity()
	{
		return quantity;
	}

	@Override
	public void realmSet$quantity( double quantity )
	{
		this.quantity = quantity;
	}

	@Override
	public EnergyTypeModel realmGet$energyType()
	{
		return energyType;
	}

	@Override
	public void realmSet$energyType( EnergyTypeModel energyType )
	{
		this.energyType = energyType;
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
}
