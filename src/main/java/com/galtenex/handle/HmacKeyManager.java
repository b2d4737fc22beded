/*
 * Creates keystore MAC keys by alias, computes MACs of strings with them, and deletes them.
 * createSecretKey must run before computeHmac for the same name; signWithNewKey does both in one
 * step.
 */
package com.galtenex.handle;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import app.license.StringTable;

import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;

public class HmacKeyManager extends KeyStoreHelper{
	public HmacKeyManager(Context context) {
		super(context);
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public SecretKey createSecretKey(String name) throws Exception {
		KeyGenerator keyGen = KeyGenerator.getInstance(StringTable.get(4226), StringTable.get(4227));
	    keyGen.init(new KeyGenParameterSpec.Builder(name, KeyProperties.PURPOSE_SIGN).setKeySize(512).build());
	    
	    return keyGen.generateKey();
	}
	
	
	/**
	 * 用对应的HMAC密钥，给data计算其摘要(hmac)
	 */
	public byte[] computeHmac(String name, String data) throws Exception {
		// A fresh KeyStore is loaded on every call instead of using the inherited keyStore field.
		KeyStore keyStore = KeyStore.getInstance(StringTable.get(4228));
		keyStore.load(null);

		Key secretKey = keyStore.getKey(name, null);
	
		Mac mac = Mac.getInstance(StringTable.get(4229));
		mac.init(secretKey);
	
		// The text is encoded with the StringTable charset before hashing, so the same text under
		// another charset would give a different MAC.
		return mac.doFinal(data.getBytes(StringTable.get(4230)));
	}
	
	/**
	 * Returns true when the entry was deleted or never existed, and false only when the keystore
	 * lookup or delete throws.
	 */
	public boolean deleteKey2(String name) {
		loadKeyStore(name);
		try {
			KeyStore.Entry entry = keyStore.getEntry(name, null);
			if(entry != null){
				keyStore.deleteEntry(name);
			}
			return true;
		} catch (NoSuchAlgorithmException | UnrecoverableEntryException | KeyStoreException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public byte[] signWithNewKey(String name, String data) throws Exception {
		// A new key is generated under name on every call, so MACs from separate calls are
		// computed with different keys.
		createSecretKey(name);

		return computeHmac(name, data);
	}

}
