/*
 * Persists dispenser key data as a Realm object: a link to an AccountModel, a neropId, an int
 * target, and public key, token, AES key and AES IV strings. The accessors delegate to
 * realmGet$/realmSet$, which Realm's proxy overrides for managed objects. toPojo hands on only the
 * four key strings as a DispenserKey.
 */
package com.calnorex.mobile.app.data.models;

import com.calnorex.mobile.app.api.pojo.DispenserKey;

import io.realm.RealmObject;
import io.realm.com_calnorex_mobile_app_data_models_DispenserKeyModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class DispenserKeyModel extends RealmObject
		implements com_calnorex_mobile_app_data_models_DispenserKeyModelRealmProxyInterface
{
	/**
	 * The account link, neropId and target are stored here but are not read by toPojo.
	 */
	AccountModel account;
	String neropId;
	/**
	 * The constructor sets no default, so target starts at 0.
	 */
	int target;
	String publicKey;
	String token;
	/**
	 * The AES key and IV are kept as Strings exactly as given; nothing here checks their length or
	 * format.
	 */
	String aesKey;
	String aesIV;

	public DispenserKeyModel()
	{
		if( this instanceof RealmObjectProxy )
			( (RealmObjectProxy) this ).realm$injectObjectContext();
	}

	public AccountModel getAccount()
	{
		return realmGet$account();
	}

	public void setAccount( AccountModel account )
	{
		realmSet$account( account );
	}

	public String getNeropId()
	{
		return realmGet$neropId();
	}

	public void setNeropId( String neropId )
	{
		realmSet$neropId( neropId );
	}

	public int getTarget()
	{
		return realmGet$target();
	}

	public void setTarget( int target )
	{
		realmSet$target( target );
	}

	public String getPublicKey()
	{
		return realmGet$publicKey();
	}

	public void setPublicKey( String publicKey )
	{
		realmSet$publicKey( publicKey );
	}

	public String getToken()
	{
		return realmGet$token();
	}

	public void setToken( String token )
	{
		realmSet$token( token );
	}

	public String getAesKey()
	{
		return realmGet$aesKey();
	}

	public void setAesKey( String aesKey )
	{
		realmSet$aesKey( aesKey );
	}

	public String getAesIV()
	{
		return realmGet$aesIV();
	}

	public void setAesIV( String aesIV )
	{
		realmSet$aesIV( aesIV );
	}

	/**
	 * Creates a new DispenserKey holding only publicKey, token, aesKey and aesIV. account, neropId
	 * and target are left out, so callers that need them must read this model directly. Null
	 * strings are passed through as null.
	 */
	public DispenserKey toPojo()
	{
		DispenserKey key = new DispenserKey();
		key.setPublicKey( realmGet$publicKey() );
		key.setToken( realmGet$token() );
		key.setAesKey( realmGet$aesKey() );
		key.setAesIV( realmGet$aesIV() );
		return key;
	}

	@Override
	public AccountModel realmGet$account()
	{
		return account;
	}

	@Override
	public String realmGet$aesIV()
	{
		return aesIV;
	}

	@Override
	public String realmGet$aesKey()
	{
		return aesKey;
	}

	@Override
	public String realmGet$neropId()
	{
		return neropId;
	}

	@Override
	public String realmGet$publicKey()
	{
		return publicKey;
	}

	@Override
	public int realmGet$target()
	{
		return target;
	}

	@Override
	public String realmGet$token()
	{
		return token;
	}

	/**
	 * As with the other setters below, the value is stored with no check, so null is accepted for
	 * the account and for every String field.
	 */
	@Override
	public void realmSet$account( AccountModel account )
	{
		this.account = account;
	}

	@Override
	public void realmSet$aesIV( String aesIV )
	{
		this.aesIV = aesIV;
	}

	@Override
	public void realmSet$aesKey( String aesKey )
	{
		this.aesKey = aesKey;
	}

	@Override
	public void realmSet$neropId( String neropId )
	{
		this.neropId = neropId;
	}

	@Override
	public void realmSet$publicKey( String publicKey )
	{
		this.publicKey = publicKey;
	}

	@Override
	public void realmSet$target( int target )
	{
		this.target = target;
	}

	@Override
	public void realmSet$token( String token )
	{
		this.token = token;
	}
}
