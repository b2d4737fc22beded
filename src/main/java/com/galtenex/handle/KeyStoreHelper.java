/*
 * Wraps a platform KeyStore to check, delete and inspect secret keys by alias, leaving key
 * creation to implementers of SecretKeyProvider. The KeyStore sits in a static field shared by
 * every instance. loadKeyStore replaces it on each call, while hasKey and isHardwareBacked load it
 * only when it is still null. Checked keystore exceptions are printed and turned into false
 * results instead of being thrown.
 */
package com.galtenex.handle;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyInfo;

import com.galtenex.vccard.utils.SecurityHelper;

import app.license.StringTable;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;

public abstract class KeyStoreHelper implements SecretKeyProvider {
    /**
     * Shared by all helper instances and reassigned by every loadKeyStore call, so one helper's
     * reload changes the store that the others see.
     */
    public static KeyStore keyStore;
    protected Context context;

    public KeyStoreHelper(Context context) {
        this.context = context;
    }

    /**
     * Opens private-mode preferences under a file name read from StringTable; the method is static
     * so it needs no helper instance.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(StringTable.get(21635), Context.MODE_PRIVATE);
    }

    /**
     * Reloads the store, then deletes the entry if one exists. It returns true both when the entry
     * was deleted and when the alias was absent, and false when a keystore exception is caught.
     */
    public boolean deleteKey(String label) {
        loadKeyStore(label);
        try {
            KeyStore.Entry entry = keyStore.getEntry(label, null);
            if (entry != null) {
                keyStore.deleteEntry(label);
            }
            return true;
        } catch (NoSuchAlgorithmException | UnrecoverableEntryException | KeyStoreException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Follows the same steps and gives the same results as deleteKey, with the false return placed
     * after the catch.
     */
    public boolean removeKey(String label) {
        loadKeyStore(label);
        try {
            KeyStore.Entry entry = keyStore.getEntry(label, null);
            if (entry != null) {
                keyStore.deleteEntry(label);
            }
            return true;
        } catch (NoSuchAlgorithmException | UnrecoverableEntryException | KeyStoreException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The label argument is not used. The store type name comes from StringTable, and load(null)
     * loads the store without a stream or password. If getInstance succeeds but load throws, the
     * field keeps the unloaded store.
     */
    public void loadKeyStore(String label) {
        try {
            keyStore = KeyStore.getInstance(StringTable.get(21636));
            keyStore.load(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks whether the key with the given alias is kept in secure hardware.
     *
     * @return true if the key is inside secure hardware, or always true when
     * SecurityHelper.isEmulator() holds
     */
    public boolean isHardwareBacked(String alias) throws Exception {
        try {
            // Loads the store lazily only when none exists yet; an existing store is reused
            // without being reloaded.
            if (keyStore == null) {
                loadKeyStore(alias);
            }
            KeyStore.Entry entry = keyStore.getEntry(alias, null);
            boolean isHardWareBacked;
            if (entry == null) {    // no entry stored under the alias, check the key from createSecretKey instead
                // The key from createSecretKey is only inspected here for where it lives; this
                // method does not store it.
                SecretKey templateKey = createSecretKey(alias);
                SecretKeyFactory factory = SecretKeyFactory.getInstance(templateKey.getAlgorithm(), StringTable.get(21637));
                KeyInfo keyInfo = (KeyInfo) factory.getKeySpec(templateKey, KeyInfo.class);
                isHardWareBacked = SecurityHelper.isEmulator() || keyInfo.isInsideSecureHardware();
                return isHardWareBacked;
            }

            // The cast assumes a secret-key entry, so any other entry type throws
            // ClassCastException, which the catch below turns into false.
            SecretKey key = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
            // KeyInfo comes from a SecretKeyFactory for the key's algorithm, using the provider
            // named in StringTable.
            SecretKeyFactory factory = SecretKeyFactory.getInstance(key.getAlgorithm(), StringTable.get(21637));
            KeyInfo keyInfo = (KeyInfo) factory.getKeySpec(key, KeyInfo.class);
            isHardWareBacked = SecurityHelper.isEmulator() || keyInfo.isInsideSecureHardware();
            return isHardWareBacked;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @return true if the key with the given label exists in the keystore
     */
    public boolean hasKey(String alias) throws Exception {
        // Starts as false, so any caught exception reports the alias as absent.
        boolean entry = false;
        try {
            if (keyStore == null) {
                loadKeyStore(alias);
            }
            // A null entry means no key is stored under the alias; an existing entry of any type
            // counts as present.
            KeyStore.Entry storeEntry = keyStore.getEntry(alias, null);
            entry = storeEntry != null;
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnrecoverableEntryException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entry;
    }
}
