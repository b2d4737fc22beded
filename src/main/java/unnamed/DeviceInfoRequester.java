/*
 * Builds request bundles that describe the app, device and installation, sends them through
 * HttpRequester and turns the response bundle into a token string. Each public request method
 * fills a Bundle and hands it to submitRequest. submitRequest calls populateBundle and then send.
 * mapToToken then wraps the resulting task so that extractToken parses the response.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import app.license.StringTable;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutionException;

public class DeviceInfoRequester {
   public final AppConfig appConfig;
   public final IdentityHelper versionInfo;
   public final HttpRequester httpRequester;
   public final Provider2<UserAgentInfo> userAgentProvider;
   public final Provider2<ServiceInfo2> serviceInfoProvider;
   public final IdProvider idProvider;

   /**
    * Convenience constructor that creates the HttpRequester from the app config's context.
    */
   public DeviceInfoRequester(final AppConfig appConfig, final IdentityHelper identityHelper, final Provider2<UserAgentInfo> userAgent, final Provider2<ServiceInfo2> serviceInfo, final IdProvider idProvider) {
      this(appConfig, identityHelper, new HttpRequester(appConfig.getContext()), userAgent, serviceInfo, idProvider);
   }

   public DeviceInfoRequester(final AppConfig appConfig, final IdentityHelper identityHelper, final HttpRequester httpRequester, final Provider2<UserAgentInfo> userAgent, final Provider2<ServiceInfo2> serviceInfo, final IdProvider idProvider) {
      this.appConfig = appConfig;
      this.versionInfo = identityHelper;
      this.httpRequester = httpRequester;
      this.userAgentProvider = userAgent;
      this.serviceInfoProvider = serviceInfo;
      this.idProvider = idProvider;
   }

   /**
    * Flag 11 combines Base64.URL_SAFE, NO_WRAP and NO_PADDING. The output is one line of URL-safe
    * characters with no trailing '='.
    */
   public static String encodeBase64(final byte[] array) {
      return Base64.encodeToString(array, 11);
   }

   /**
    * Compares the text with three fixed table strings; a null text gives false because
    * equals(null) is false.
    */
   public static boolean isAuthError(final String text) {
      return StringTable.get(11455).equals(text) || StringTable.get(11456).equals(text) || StringTable.get(11457).equals(text);
   }

   private String extractTokenFromTask(final AsyncResult task) throws Exception {
      return this.extractToken((Bundle) task.getResult(IOException.class));
   }

   /**
    * Runnable::run executes the continuation directly on whichever thread completes the task, with
    * no hop to another executor. The continuation reads the result with
    * getResult(IOException.class) before extractToken parses it.
    */
   public final AsyncResult<String> mapToToken(final AsyncResult<Bundle> task) {
      return task.continueWith(Runnable::run, task2 -> DeviceInfoRequester.this.extractTokenFromTask(task2));
   }

   /**
    * Digests the app key's bytes with the algorithm named by a table string and Base64-encodes the
    * digest. If that algorithm is unavailable, a fixed table string is returned instead of an
    * exception. getBytes uses the platform default charset.
    */
   public final String computeAppIdHash() {
      final String appId = this.appConfig.getAppKey();
      try {
         final MessageDigest instance = MessageDigest.getInstance(StringTable.get(11458));
         instance.update(appId.getBytes());
         return encodeBase64(instance.digest());
      } catch (NoSuchAlgorithmException ex) {
         return StringTable.get(11459);
      }
   }

   /**
    * Requests a token for IdentityHelper's default id, passing a fixed table string as the second
    * argument and an empty bundle.
    */
   public AsyncResult<String> requestToken() {
      return this.mapToToken(this.submitRequest(IdentityHelper.getDefaultId(this.appConfig), StringTable.get(11460), new Bundle()));
   }

   /**
    * Checks the response keys in a fixed order: a value under the first key wins, then a value
    * under the second. Otherwise the third key is read as an error text, and every remaining path
    * throws IOException.
    */
   public final String extractToken(final Bundle bundle) throws IOException {
      final String s = StringTable.get(11461);
      if (bundle == null) {
         throw new IOException(s);
      }
      final String string = bundle.getString(StringTable.get(11462));
      if (string != null) {
         return string;
      }
      final String string2 = bundle.getString(StringTable.get(11463));
      if (string2 != null) {
         return string2;
      }
      final String string3 = bundle.getString(StringTable.get(11464));
      // One specific error value gets its own table message. Any other non-null value becomes the
      // exception message as it stands. A bundle with none of the three keys ends with the generic
      // message s.
      if (!StringTable.get(11465).equals(string3)) {
         if (string3 != null) {
            throw new IOException(string3);
         }
         new StringBuilder().append(StringTable.get(11466)).append(bundle);
         new Throwable();
         throw new IOException(s);
      } else {
         throw new IOException(StringTable.get(11467));
      }
   }

   /**
    * Writes s2 under one key and s under two keys. It then adds the app id, version code, SDK
    * level, version name, build version and app key hash, and after those the token, id and
    * service entries below.
    */
   public final void populateBundle(final String s, final String s2, final Bundle bundle) throws ExecutionException, InterruptedException {
      bundle.putString(StringTable.get(11468), s2);
      bundle.putString(StringTable.get(11469), s);
      bundle.putString(StringTable.get(11470), s);
      final String c = this.appConfig.getOptions().getAppId();
      bundle.putString(StringTable.get(11471), c);
      final String number = Integer.toString(this.versionInfo.getVersionCode());
      bundle.putString(StringTable.get(11472), number);
      final String string = Integer.toString(Build.VERSION.SDK_INT);
      bundle.putString(StringTable.get(11473), string);
      final String a = this.versionInfo.getVersionName();
      bundle.putString(StringTable.get(11474), a);
      final String b = this.versionInfo.getBuildVersion();
      bundle.putString(StringTable.get(11475), b);
      bundle.putString(StringTable.get(11476), this.computeAppIdHash());
      // Token lookup failures are swallowed: on ExecutionException, on InterruptedException or
      // with an empty token, the bundle simply lacks that entry and the request goes on.
      try {
         final String b2 = AsyncResults.await(this.idProvider.getToken(false)).getToken();
         if (!TextUtils.isEmpty(b2)) {
            bundle.putString(StringTable.get(11477), b2);
         }
      } catch (ExecutionException ex) {
      } catch (InterruptedException ex2) {
      }
      // A failed id lookup is not caught here. It propagates to submitRequest, which turns it into
      // a failed task.
      final String s3 = AsyncResults.await(this.idProvider.getId());
      bundle.putString(StringTable.get(11478), s3);
      final String s4 = StringTable.get(11479) + StringTable.get(11480);
      bundle.putString(StringTable.get(11481), s4);
      final ServiceInfo2 serviceInfo = this.serviceInfoProvider.get();
      final UserAgentInfo userAgentInfo = this.userAgentProvider.get();
      // The service-level and user-agent entries are added only when both providers return a value
      // and the level is not NONE. For example, a null UserAgentInfo skips both entries even when
      // a level is set.
      if (serviceInfo != null && userAgentInfo != null) {
         final ServiceInfo2.ServiceLevel b3 = serviceInfo.getLevel(StringTable.get(11482));
         if (b3 != ServiceInfo2.ServiceLevel.NONE) {
            final String integer = Integer.toString(b3.getCode());
            bundle.putString(StringTable.get(11483), integer);
            bundle.putString(StringTable.get(11484), userAgentInfo.getUserAgent());
         }
      }
   }

   /**
    * Checked failures from populateBundle come back as a failed AsyncResult rather than a thrown
    * exception, so callers always get a task. The bundle is sent only after it has been fully
    * populated.
    */
   public final AsyncResult<Bundle> submitRequest(final String s, final String s2, final Bundle bundle) {
      try {
         this.populateBundle(s, s2, bundle);
         return this.httpRequester.send(bundle);
      } catch (InterruptedException ex) {
         return AsyncResults.failed(ex);
      } catch (ExecutionException ex2) {
         return AsyncResults.failed(ex2);
      }
   }

   /**
    * The prefixed s2 is stored in the bundle and also passed on as the second argument, so
    * populateBundle writes it a second time under its own key.
    */
   public AsyncResult<?> requestInstanceToken(final String s, final String s2) {
      final Bundle bundle = new Bundle();
      final String s3 = StringTable.get(11485);
      final String string = s3 + s2;
      bundle.putString(StringTable.get(11486), s3 + s2);
      return this.mapToToken(this.submitRequest(s, string, bundle));
   }

   /**
    * Same shape as requestInstanceToken, with a different prefix and one extra fixed entry in the
    * bundle.
    */
   public AsyncResult<?> requestDeleteToken(final String s, final String s2) {
      final Bundle bundle = new Bundle();
      final String s3 = StringTable.get(11487);
      final String string = s3 + s2;
      bundle.putString(StringTable.get(11488), s3 + s2);
      bundle.putString(StringTable.get(11489), StringTable.get(11490));
      return this.mapToToken(this.submitRequest(s, string, bundle));
   }
}
