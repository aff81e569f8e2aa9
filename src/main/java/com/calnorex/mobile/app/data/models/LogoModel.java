/*
 * Realm model whose public getters and setters never touch the fields directly but call the
 * realmGet$ and realmSet$ pairs of the proxy interface. On a managed object the Realm proxy
 * subclass overrides those pairs to read and write the database row. On an unmanaged instance the
 * pairs at the bottom fall back to the plain fields. The primary key id has a public getter but no
 * public setter, so it is written only through realmSet$id.
 */
package com.calnorex.mobile.app.data.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_calnorex_mobile_app_data_models_LogoModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Realm-stored logo of an entity. Its description comes with the entity, and the image bytes are
 * stored later in content once they have been downloaded.
 */
public class LogoModel extends RealmObject implements com_calnorex_mobile_app_data_models_LogoModelRealmProxyInterface
{
	/**
	 * Primary key, so two logos with the same id cannot coexist as separate rows.
	 */
	@PrimaryKey
	String id;
	String url;
	String originalFilename;
	String mimeType;
	/**
	 * Null until setLogoContent stores the downloaded bytes.
	 */
	byte[] content;
	Date updatedAt;

	/**
	 * A managed proxy must have its object context injected before any accessor runs; a plain
	 * instance skips this step.
	 */
	public LogoModel()
	{
		if( this instanceof RealmObjectProxy )
			( (RealmObjectProxy) this ).realm$injectObjectContext();
	}

	public String getId()
	{
		return realmGet$id();
	}

	public String getUrl()
	{
		return realmGet$url();
	}

	public void setUrl( String url )
	{
		realmSet$url( url );
	}

	public String getOriginalFilename()
	{
		return realmGet$originalFilename();
	}

	public void setOriginalFilename( String originalFilename )
	{
		realmSet$originalFilename( originalFilename );
	}

	public String getMimeType()
	{
		return realmGet$mimeType();
	}

	public void setMimeType( String mimeType )
	{
		realmSet$mimeType( mimeType );
	}

	public byte[] getContent()
	{
		return realmGet$content();
	}

	/**
	 * Replaces only the bytes and leaves url, filename, type and date as they were, so content can
	 * be filled in after the description is saved.
	 */
	public void setContent( byte[] content )
	{
		realmSet$content( content );
	}

	public Date getUpdatedAt()
	{
		return realmGet$updatedAt();
	}

	/**
	 * Writes updatedAt; the name lacks the "d" of the field.
	 */
	public void setUpdateAt( Date updatedAt )
	{
		realmSet$updatedAt( updatedAt );
	}

	/**
	 * Plain field access used only while the object is unmanaged; a managed proxy overrides each
	 * of these methods.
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
	public String realmGet$url()
	{
		return url;
	}

	@Override
	public String realmGet$originalFilename()
	{
		return originalFilename;
	}

	@Override
	public String realmGet$mimeType()
	{
		return mimeType;
	}

	@Override
	public byte[] realmGet$content()
	{
		return content;
	}

	@Override
	public Date realmGet$updatedAt()
	{
		return updatedAt;
	}

	@Override
	public void realmSet$url( String url )
	{
		this.url = url;
	}

	@Override
	public void realmSet$originalFilename( String originalFilename )
	{
		this.originalFilename = originalFilename;
	}

	@Override
	public void realmSet$mimeType( String mimeType )
	{
		this.mimeType = mimeType;
	}

	@Override
	public void realmSet$content( byte[] content )
	{
		this.content = content;
	}

	@Override
	public void realmSet$updatedAt( Date updatedAt )
	{
		this.updatedAt = updatedAt;
	}
}
