/*
 * Runs face-biometric enrollment, verification, template update, revocation and user removal on
 * top of an inherited session store. initialize or getInstance builds the single instance and
 * loads the face engine by reflection. The constructor sets the shared static context, engine and
 * logger that every method reads, so one of those two calls must come first. enrollFace stores a
 * session random encrypted with the engine's template hash. verifyFace decrypts that value with a
 * fresh hash to rebuild the session and keeps per-user failure counters that lock or wipe the
 * record. updateFace checks the old face through verifyFace before it re-keys the secret with the
 * new hash.
 */
package com.galtenex.library;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.galtenex.callback.CallType;
import com.galtenex.handle.HmacKeyManager;
import com.galtenex.vccard.algorithm.CipherConfig;
import com.galtenex.vccard.bean.SecretObjectBean;
import com.galtenex.vccard.bean.YESsafeResultBean;
import com.galtenex.vccard.utils.DeviceUtils;
import com.galtenex.vccard.utils.SecurityHelper;
import com.galtenex.vccard.utils.StringUtils;
import com.galtenex.yessafe.log4j.LogFactory;
import com.galtenex.yessafe.log4j.LogUtils;
import com.galtenex.yessafe.sdk.FaceResult;
import com.galtenex.yessafe.sdk.IYESsafeFaceBiometrics;

import app.license.StringTable;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ErrorCodeMapper;

public class FaceBiometricsManager extends SessionStore{
	/**
	 * Built once. It is set back to null when engine loading fails, so the next initialize or
	 * getInstance call tries again.
	 */
	private static FaceBiometricsManager instance=null;
	/**
	 * Assigned by the constructor and read by initEngine, so the instance must exist before the
	 * engine is loaded.
	 */
	public static Context appContext3=null;
	/**
	 * enrollFace, verifyFace and revokeFace return -10601 while this is null.
	 */
	public static IYESsafeFaceBiometrics faceEngine = null;
	 /**
	  * Static and reassigned each time the constructor runs.
	  */
	 static LogFactory logger3 = null;
	 public static final String TAG = null;

	// Registers this class with the string table
	static {
		StringTable.register(FaceBiometricsManager.class, 522);
	}

	/**
	 * Private, so it is reached only through initialize or getInstance.
	 */
	private FaceBiometricsManager(Context _context){
		super(_context);
		appContext3=_context;	
		 logger3=LogUtils.getInstall(appContext3);
	}
	
	/**
	 * Does nothing when an instance already exists, so a later call with a different key is
	 * ignored. On failure it clears the instance and rethrows with the cause's message appended.
	 */
	public static synchronized void initialize(Context _context,String _sdkkey)throws Exception{
		if(instance==null){
			instance= new FaceBiometricsManager(_context);
			try{
				initEngine(_sdkkey);
			}catch(Exception e){
				logger3.e(TAG,StringTable.get(19973)+SecurityHelper.stackTraceToString(e));
				instance = null;
				throw new Exception(StringTable.get(19974)+e.getMessage());
			}
		}
	}
	
	/**
	 * Loads the engine with a null SDK key only when no instance exists yet. After initialize has
	 * succeeded, it returns that instance unchanged.
	 */
	public static synchronized FaceBiometricsManager getInstance(Context _context) throws Exception {
		if(instance==null){
			instance= new FaceBiometricsManager(_context);
			try{
				initEngine(null);
			}catch(Exception e){
				logger3.e(TAG,StringTable.get(19971)+SecurityHelper.stackTraceToString(e));
				instance = null;
				throw new Exception(StringTable.get(19972)+e.getMessage());
			}
		}
		return instance;
	}

	/**
	 * Does nothing when the engine is already loaded, though it still logs the success line. Any
	 * failure clears both faceEngine and instance before rethrowing.
	 */
	public static void initEngine(String sdkkey) throws Exception {
		try {
			if (faceEngine == null) {
				// The face engine implementation is an enum singleton loaded by class name
				Class<?> enums = Class.forName(StringTable.get(19975));
				Object[] objs = enums.getEnumConstants();
				// The first enum constant is the engine. init reads appContext3, which the
				// constructor has already set.
				faceEngine = (IYESsafeFaceBiometrics) objs[0];
				faceEngine.init(appContext3, sdkkey);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			faceEngine = null;
			instance = null;
			logger3.e(TAG,StringTable.get(19979)+SecurityHelper.stackTraceToString(e));
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			faceEngine = null;
			instance = null;
			logger3.e(TAG,StringTable.get(19977)+StringTable.get(19978)+SecurityHelper.stackTraceToString(e));
			throw e;
		}
		logger3.i(TAG, StringTable.get(19976));
	}
	
	/**
	 * Enrolls a face template for the user and stores the user's secret protected by the template hash.
	 */
	public YESsafeResultBean enrollFace(String uid, byte[] faceFile,HashMap<String, String> configParams,int maxRetry,int limitRetries,int limitSeconds) throws Exception {
		// callType is inherited state. revokeFace and removeUser later use it in the HMAC key
		// name.
		callType=CallType.FACE;
		YESsafeResultBean eResult = new YESsafeResultBean();
			if (faceEngine == null) {
				eResult.setCode(-10601);
				logger3.e(TAG, StringTable.get(20003)+eResult.getCode()+StringTable.get(20004));
				return eResult;
			}
			// With no session, enrollment starts one holding a fresh encrypted random. With a
			// session, the session must be unexpired and belong to uid. Both paths reject an
			// already-enrolled uid with -10308.
			if (isSessionEmpty()) {
				if (StringUtils.isNotEmpty(getStoredValue(uid,appContext3))) {
					eResult.setCode(-10308);
					logger3.e(TAG, StringTable.get(20003)+eResult.getCode()+StringTable.get(20006));
					return eResult;
				}
				logger3.d(TAG, StringTable.get(20008));
				String random;
				try {
					// Both an empty result and an exception give -10406.
					random = createEncryptedRandom();
					if (StringUtils.isEmpty(random)) {
						eResult.setCode(-10406);
						logger3.e(TAG, StringTable.get(20009) + eResult.getCode());
						return eResult;
					}
				} catch (Exception e) {
					e.printStackTrace();
					eResult.setCode(-10406);
					logger3.e(TAG, StringTable.get(20005)
							+ SecurityHelper.stackTraceToString(e));
					return eResult;
				}
				// The session is created before the engine call because the success path reads its
				// random back through getSessionRandomKey.
				createSession(uid,random,appContext3);				
			}else{
				logger3.d(TAG,StringTable.get(20010));
				YESsafeResultBean result=checkSessionExpiry(appContext3);
				if(result.getCode()!=0){
					logger3.e(TAG,StringTable.get(20003)+result.getCode()+StringTable.get(20007));
					return result;
				}
				// Any non-zero code from verifySessionUser is reported as -10307.
				eResult=verifySessionUser(appContext3,uid);
				if(eResult.getCode()!=0){
					eResult.setCode(-10307);
					logger3.e(TAG,StringTable.get(20003)+eResult.getCode()+StringTable.get(20011));
					return eResult;
				}
				if (StringUtils.isNotEmpty(getStoredValue(uid,appContext3))) {
					eResult.setCode(-10308);
					logger3.e(TAG,StringTable.get(20003)+eResult.getCode()+StringTable.get(20006));
					return eResult;
				}
			}
			String deviceID=DeviceUtils.getDeviceId(appContext3);
			// The caller's map is changed in place and gains device-id and uid entries. A null map
			// throws NullPointerException here.
			configParams.put(StringTable.get(20012), deviceID);
			configParams.put(StringTable.get(20013), uid);
			logger3.d(TAG, StringTable.get(20014));
			FaceResult result = faceEngine.enrollFace(faceFile, configParams);
			if (result.getCode() == 0) {
				String password=result.getHash();
				logger3.d(TAG,StringTable.get(20015));
				try{
					// Expiry is checked again after the engine call. If the session has expired by
					// then, its code is returned and nothing is saved.
					eResult=checkSessionExpiry(appContext3);
					if(eResult.getCode()==0){
						String random=getSessionRandomKey();
						logger3.d(TAG,StringTable.get(20016));
						// Receives the session random and the template hash. verifyFace later
						// passes the stored result and a new hash to decryptData to get the random
						// back.
						String encryptedPassword=encryptData(random,password,buildPrefsKey(uid),uid,null);
						// verifyFace later reads this record's attempt limit, lock threshold, lock
						// duration, failure count and next retry time.
						SecretObjectBean secretObjBean = new SecretObjectBean(encryptedPassword,maxRetry,limitRetries,limitSeconds,0, 0,uid);
						logger3.d(TAG,StringTable.get(20017));
						saveSecretObject(secretObjBean,appContext3);
						logger3.d(TAG,StringTable.get(20018));
						createSession(uid,random,appContext3);
						logger3.d(TAG,StringTable.get(20019));
						eResult.setCode(0);
						return eResult;
					}else{
						logger3.e(TAG,StringTable.get(20003)+eResult.getCode()+StringTable.get(20007));
						return eResult;
					}
				} catch (Exception e) {
					e.printStackTrace();
					eResult.setCode(-10512);
					logger3.e(TAG, StringTable.get(20005)
							+ SecurityHelper.stackTraceToString(e));
					return eResult;
				}
			}else{
				// The engine's code is mapped to this class's codes. The log line prints eResult's
				// code before it is overwritten.
				int errorCode=ErrorCodeMapper.toErrorCode(result.getCode());
				logger3.e(TAG, StringTable.get(20003)+eResult.getCode()+StringTable.get(20020)+result.getCode()+StringTable.get(20021));
				eResult.setCode(errorCode);
				return eResult;
			}

	}
	
	/**
	 * score goes to the engine as the match threshold. The engine's score is copied into the
	 * result whatever the outcome.
	 */
	public YESsafeResultBean verifyFace(String uid,byte[] faceFile,float score,HashMap<String,String> configParams)throws Exception{
		callType=CallType.FACE;
		YESsafeResultBean eResult = new YESsafeResultBean();
			if (faceEngine == null) {
				eResult.setCode(-10601);
				logger3.e(TAG, StringTable.get(19980)+eResult.getCode()+StringTable.get(19981));
				return eResult;
			}
			logger3.d(TAG, StringTable.get(19982));
			// A missing record returns -10301 before the engine is called.
			String storedValue = SessionStore.getStoredValue(uid,appContext3);
			if (StringUtils.isEmpty(storedValue)) {
				eResult.setCode(-10301);
				logger3.e(TAG, StringTable.get(19980)+eResult.getCode()+StringTable.get(19983));
				return eResult;
			}else{
				logger3.d(TAG, StringTable.get(19984));				
			}
			logger3.d(TAG, StringTable.get(19985));
			String deviceID=DeviceUtils.getDeviceId(appContext3);
			configParams.put(StringTable.get(19986), deviceID);
			configParams.put(StringTable.get(19987), uid);
			FaceResult result = faceEngine.verifyFace(faceFile, score, configParams);
			eResult.setScore(result.getScore());
			if (result.getCode() == 0) {
				String password=result.getHash();
				logger3.d(TAG,StringTable.get(19988));
				JSONObject datObj = new JSONObject();
				SecretObjectBean secretObjBean = null;
				try{
					// An empty hash gives -10001 and is not counted as a failed attempt.
					if(StringUtils.isNotEmpty(password)){
						secretObjBean = new Gson().fromJson(storedValue,
								SecretObjectBean.class);
					}else{
						eResult.setCode(-10001);
						logger3.e(TAG, StringTable.get(19980)+eResult.getCode()+StringTable.get(19989));
						return eResult;
					}
					long currentTime = System.currentTimeMillis();
					long lockDuration = secretObjBean.getNextRetryTime();
					int maxRetry = secretObjBean.getMaxAttempts();
					int failAttempts = secretObjBean.getFailedAttempts();
					logger3.d(TAG,StringTable.get(19990));
					// The lock is checked only after the engine reports a match. Example: maxRetry
					// 5, failed 2 and nextRetryTime in the future gives -10603 with 3 attempts
					// remaining.
					if (currentTime < lockDuration) {
						int tmp = (maxRetry - failAttempts);
						eResult.setCode(-10603);
						eResult.setRemainderAttempts(tmp);
						eResult.setNextRetryTime(secretObjBean.getNextRetryTime());
						logger3.e(TAG, StringTable.get(19980)+eResult.getCode()+StringTable.get(19991));
						return eResult;
					}
					logger3.d(TAG,StringTable.get(19992));
					String encryptedPassword = secretObjBean.getEncrypted_key();
					new CipherConfig();
					logger3.d(TAG,StringTable.get(19993));
					logger3.d(TAG,StringTable.get(19994));
					// A hash that does not match the one used at enrollment makes decryption
					// throw. The catch block then counts a failed attempt.
					String decryptPassword = decryptData(encryptedPassword,password,buildPrefsKey(uid),uid,null);	
					logger3.d(TAG,StringTable.get(19995));
					// On success both counters reset. They are stored synchronously before the
					// session is replaced.
					secretObjBean.setFailedAttempts(0);
					secretObjBean.setNextRetryTime(0L);
					logger3.d(TAG,StringTable.get(19996));
					storeSecretObjectSync(secretObjBean, appContext3);
					logger3.d(TAG,StringTable.get(19997));
					// The decrypted value becomes the session random, the same value enrollFace
					// encrypted.
					createSession(uid,decryptPassword,appContext3);	
					eResult.setCode(0);
					 
					logger3.d(TAG,StringTable.get(19998));
					return eResult;
				}catch(Exception e){
					e.printStackTrace();
					logger3.e(TAG,StringTable.get(19999)+SecurityHelper.stackTraceToString(e));
					// When the record was never parsed there is no counter to update, and -10601
					// is returned.
					if (secretObjBean != null) {
						// Example: maxRetry 5, lockAttempts 3 and 2 earlier failures give
						// failAttempts 3 and remainder 2. 3 is below 5, so the record survives. 3
						// reaches 3, so nextRetryTime becomes now plus the lock duration and the
						// code is -10603. With 1 earlier failure the code is -10604 and the
						// returned retry time is 0.
						int failAttempts = (secretObjBean.getFailedAttempts() + 1);
						int maxRetry = secretObjBean.getMaxAttempts();
						int lockAttempts = secretObjBean.getLockAttempts();
						int tmp=(maxRetry-failAttempts);
						long lockDuration=0;
						int _error=-10604;
						if (failAttempts >= maxRetry) {
							// Reaching maxRetry deletes the whole record instead of storing the
							// count. enrollFace accepts this uid again afterwards.
							clearUserRecord(appContext3,uid);
							eResult.setCode(-10602);
							logger3.e(TAG, StringTable.get(19980)+eResult.getCode()+StringTable.get(20000));
							return eResult;
						} 
						if(failAttempts>=lockAttempts) {
							long currentTime = System.currentTimeMillis();
							lockDuration=currentTime+secretObjBean.getLockDuration();
							secretObjBean.setNextRetryTime(lockDuration);
							_error=-10603;
						}
						logger3.e(TAG, StringTable.get(19980)+eResult.getCode());						
						secretObjBean.setFailedAttempts(failAttempts);
						storeSecretObjectSync(secretObjBean, appContext3);
						eResult.setRemainderAttempts(tmp);
						eResult.setNextRetryTime(lockDuration);
						eResult.setCode(_error);
						return eResult;	
					}
					eResult.setCode(-10601);
					return eResult;					
				}
			}else{
				// Engine refusals are mapped and do not touch the failure counters. Only failed
				// decryption counts.
				int errorCode=ErrorCodeMapper.toErrorCode(result.getCode());
		
				logger3.e(TAG, StringTable.get(19980)+eResult.getCode()+StringTable.get(20001)+result.getCode()+StringTable.get(20002)+result.getScore());
				eResult.setCode(errorCode);
				return eResult;
			}
	}
	
	/**
	 * Needs an active session and takes uid from it. A successful verifyFace replaces the session.
	 * updateSecretKey then re-keys the secret with the new hash, and the session is finally reset.
	 */
	public YESsafeResultBean updateFace(byte[] oldFaceFile, byte[] newFaceFile,float threshold,HashMap<String, String> oldFaceParams,HashMap<String, String> newFaceParams)throws Exception{
		callType=CallType.FACE;
		YESsafeResultBean eResult = new YESsafeResultBean();
		try{	
				if(isSessionEmpty()){
					eResult.setCode(-10005);
					logger3.e(TAG, StringTable.get(20022)+eResult.getCode());
					return eResult;
				}else{
					String uid=getSessionUserId();
					logger3.d(TAG,StringTable.get(20023));
					String storedValue=getStoredValue(uid,appContext3);
					logger3.d(TAG,StringTable.get(20024));
					if(StringUtils.isEmpty(storedValue)){
						// No record for the session user gives -1 with a description.
						eResult.setCode(-1);
						eResult.setDetailDescription(StringTable.get(20025));
						logger3.e(TAG, StringTable.get(20022)+eResult.getCode()+StringTable.get(20026));
						return eResult;
					}else{
						logger3.d(TAG,StringTable.get(20027));
						 // threshold serves both this check and the engine update. verifyFace has
						 // already added the device-id and uid entries to oldFaceParams.
						 eResult=verifyFace(uid,oldFaceFile,threshold,oldFaceParams);				
						 int code=eResult.getCode();
						 if(code==0){
							logger3.d(TAG,StringTable.get(20029));
							logger3.d(TAG,StringTable.get(20030));
							String deviceID=DeviceUtils.getDeviceId(appContext3);
							oldFaceParams.put(StringTable.get(20031), deviceID);
							oldFaceParams.put(StringTable.get(20032), uid);
							FaceResult result = faceEngine.updateFace(oldFaceFile, newFaceFile,threshold, oldFaceParams,newFaceParams);
							if(result.getCode()==0){
								String newHashData=result.getHash();
								logger3.d(TAG,StringTable.get(20033));
								// The returned bean replaces eResult, so its code decides success.
								eResult=updateSecretKey(newHashData,uid,buildPrefsKey(uid));
								if(eResult.getCode()==0){
									logger3.d(TAG,StringTable.get(20034));
									// A successful update ends the session.
									resetSession();	
									logger3.d(TAG,StringTable.get(20035));
									eResult.setCode(0);
									return eResult; 
								}else{
									logger3.e(TAG, StringTable.get(20022)+eResult.getCode());
									eResult.setCode(eResult.getCode());
									return eResult;
								}
							}else{
								logger3.e(TAG, StringTable.get(20022)+eResult.getCode()+StringTable.get(20036)+eResult.getCode()+StringTable.get(20028));
								// Returns the engine's code unmapped, unlike enrollFace and
								// verifyFace.
								eResult.setCode(result.getCode());
								return eResult;
							}
						}else{
							logger3.e(TAG, StringTable.get(20022)+eResult.getCode()+StringTable.get(20037)+eResult.getCode()+StringTable.get(20038)+eResult.getScore()+StringTable.get(20028));
							eResult.setCode(eResult.getCode());
							eResult.setScore(eResult.getScore());
							return eResult;
						}
					}
				}				
		}catch(Exception e){
			String exception=SecurityHelper.stackTraceToString(e);
			eResult.setCode(-1);
			eResult.setDetailDescription(exception);
			logger3.e(TAG,StringTable.get(20039)+exception);		
		}					
		return eResult;
}

	/**
	 * Revokes the face template of the current session user.
	 */
	public YESsafeResultBean revokeFace() throws Exception {
		callType=CallType.FACE;
		YESsafeResultBean eResult = new YESsafeResultBean();
			if (faceEngine == null) {
				eResult.setCode(-10601);
				logger3.e(TAG, StringTable.get(20040)+eResult.getCode()+StringTable.get(20041));
				return eResult;
			}
			// Needs an unexpired session, and the user is taken from it.
			YESsafeResultBean resultBean=checkSessionExpiry(appContext3);
			if(resultBean.getCode()!=0){
				resultBean.setCode(resultBean.getCode());
				logger3.e(TAG, StringTable.get(20040)+resultBean.getCode());
				return resultBean;
			}
			String uid=getSessionKeyBean().getUserid();
			// Without a secret record for the session user, the result is -10309 and nothing is
			// deleted.
			if(!isSecretUser(uid)){
				resultBean.setCode(-10309);
				logger3.e(TAG, StringTable.get(20040)+resultBean.getCode()+StringTable.get(20042));
				return resultBean;
			}		
			// When the login method matches, the session is reset only if a stored secret or
			// matching user exists. Otherwise the result is -10007 and nothing is deleted.
			if(isLoginMethodMatched(appContext3)){
				logger3.d(TAG, StringTable.get(20043));
				if(hasStoredSecret(uid,appContext3)||matchesStoredUser(uid,appContext3)){
					logger3.d(TAG, StringTable.get(20046));
					resetSession(); 
				}else{
					resultBean.setCode(-10007);
					logger3.e(TAG, StringTable.get(20044)+resultBean.getCode()+StringTable.get(20045));
					return resultBean;
				}
			}
			// Local data and the HMAC key are deleted before the engine revokes. An engine failure
			// therefore still leaves them removed and returns -1.
			clearUserRecord(appContext3,uid);
			new HmacKeyManager(appContext3).deleteKey2(uid+StringTable.get(20047)+callType);	
			HashMap<String, String> configParams=new HashMap<String, String>();
			String deviceID=DeviceUtils.getDeviceId(appContext3);
			configParams.put(StringTable.get(20048), deviceID);
			configParams.put(StringTable.get(20049), uid);
			FaceResult result=faceEngine.revokeFace(configParams);
			if(result.getCode()==0){
				logger3.d(TAG, StringTable.get(20050));
				resultBean.setCode(0);
				return resultBean;
			}else{
				logger3.e(TAG, StringTable.get(20051)+result.getCode());
				resultBean.setCode(-1);
				resultBean.setDetailDescription(StringTable.get(20052));
				return resultBean;
			}
			
	}
	
	/**
	 * Returns nothing. The engine receives only the device id, not the uid.
	 */
	public void removeUser(String uid) throws Exception{
		callType=CallType.FACE;
		HashMap<String, String> configParams=new HashMap<String, String>();
		String deviceID=DeviceUtils.getDeviceId(appContext3);
		configParams.put(StringTable.get(20053), deviceID);
		if(StringUtils.isEmpty(uid)){
			// With an empty uid the same cleanup runs without the isSecretUser check.
			// Concatenating a null uid yields "null" in the key name.
			new HmacKeyManager(appContext3).deleteKey2(uid+StringTable.get(20056)+callType);	
			YESsafeResultBean eResult=new YESsafeResultBean();
			SharedPreferences sharedPreferences = appContext3.getSharedPreferences(StringTable.get(20055), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// commit writes synchronously. The same single preferences entry is removed whatever
			// the uid.
			editor.remove(StringTable.get(20054)); 
			editor.commit();
			faceEngine.revokeFace(configParams);
		}else{
			// A non-empty uid is cleaned up only when isSecretUser confirms it; otherwise the
			// method does nothing.
			if(isSecretUser(uid)){
				new HmacKeyManager(appContext3).deleteKey2(uid+StringTable.get(20056)+callType);	
				YESsafeResultBean eResult=new YESsafeResultBean();
				SharedPreferences sharedPreferences = appContext3.getSharedPreferences(StringTable.get(20055), Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.remove(StringTable.get(20054)); 
				editor.commit();
				faceEngine.revokeFace(configParams);
			}

		}
	}
	


}
