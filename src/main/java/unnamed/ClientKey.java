/*
 * Immutable key made of an api, its options and a tag, with equality over all three. The hash is
 * computed once at construction from the same three values, so hashCode stays consistent with
 * equals and costs nothing per call.
 */
package unnamed;

public final class ClientKey<O extends ApiClient.ApiOptions> {
   public final ApiClient<O> api;
   public final O options;
   public final String tag;
   public final int hash;

   public ClientKey(ApiClient<O> api, O options, String tag) {
      this.api = api;
      this.options = options;
      this.tag = tag;
      this.hash = ObjectUtils2.hash(api, options, tag);
   }

   public static <O extends ApiClient.ApiOptions> ClientKey<O> create(ApiClient<O> api, O options, String tag) {
      return new ClientKey<>(api, options, tag);
   }

   public final String getApiName() {
      return this.api.getName();
   }

   @Override
   public final boolean equals(Object other) {
      boolean z = true;
      if (other == null) {
         return false;
      }
      if (other == this) {
         return true;
      }
      if (!(other instanceof ClientKey)) {
         return false;
      }
      ClientKey clientKey = (ClientKey) other;
      // Any one of the three fields differing makes the keys unequal.
      if (!ObjectUtils2.equal(this.api, clientKey.api) || !ObjectUtils2.equal(this.options, clientKey.options) || !ObjectUtils2.equal(this.tag, clientKey.tag)) {
         z = false;
      }
      return z;
   }

   @Override
   public final int hashCode() {
      return this.hash;
   }
}
