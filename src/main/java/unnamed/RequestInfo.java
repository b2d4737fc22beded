/*
 * Value object holding a status code and eleven URL and request strings, built through the nested
 * Builder. equals compares it field by field against any AbstractRequestInfo through that object's
 * getters, and hashCode mixes the same twelve fields in a fixed order, treating null as hash 0.
 * Any field may be null.
 */
package unnamed;

import app.license.StringTable;

public final class RequestInfo
  extends AbstractRequestInfo
{
  /**
   * Boxed and nullable; null differs from every number in equals and hashes as 0.
   */
  public final Integer statusCode;
  public final String hostname;
  public final String path;
  public final String scheme;
  public final String userInfo;
  public final String fragment;
  public final String authority;
  public final String host;
  public final String query;
  public final String protocol;
  public final String referrer;
  public final String origin;
  
  /**
   * Assigns every argument unchanged, with no validation. The argument order must match
   * Builder.build, because eleven of the parameters are Strings and a swap would still compile.
   */
  public RequestInfo(Integer statusCode, String hostname, String path, String scheme, String userInfo, String fragment, String authority, String host, String query, String protocol, String referrer, String origin)
  {
    this.statusCode = statusCode;
    this.hostname = hostname;
    this.path = path;
    this.scheme = scheme;
    this.userInfo = userInfo;
    this.fragment = fragment;
    this.authority = authority;
    this.host = host;
    this.query = query;
    this.protocol = protocol;
    this.referrer = referrer;
    this.origin = origin;
  }
  
  public String getOrigin()
  {
    return origin;
  }
  
  public String getProtocol()
  {
    return protocol;
  }
  
  public String getScheme()
  {
    return scheme;
  } 
  
  public String getHost()
  {
    return host;
  }
  
  /**
   * The identity check runs first; otherwise each field is compared null-safely in declaration
   * order, and the first mismatch falls through to false.
   */
  public boolean equals(Object obj)
  {
    if (obj == this) {
      return true;
    }
    // Accepts any AbstractRequestInfo, not only RequestInfo, and reads the other side only through
    // its getters.
    if ((obj instanceof AbstractRequestInfo))
    {
      AbstractRequestInfo other = (AbstractRequestInfo)obj;
      if (statusCode == null ? other.getStatusCode() == null : statusCode.equals(other.getStatusCode()))
      {
        if (hostname == null ? other.getHostname() == null : hostname.equals(other.getHostname()))
        {
          if (path == null ? other.getPath() == null : path.equals(other.getPath()))
          {
            if (scheme == null ? other.getScheme() == null : scheme.equals(other.getScheme()))
            {
              if (userInfo == null ? other.getUserInfo() == null : userInfo.equals(other.getUserInfo()))
              {
                if (fragment == null ? other.getFragment() == null : fragment.equals(other.getFragment()))
                {
                  if (authority == null ? other.getAuthority() == null : authority.equals(other.getAuthority()))
                  {
                    if (host == null ? other.getHost() == null : host.equals(other.getHost()))
                    {
                      if (query == null ? other.getQuery() == null : query.equals(other.getQuery()))
                      {
                        if (protocol == null ? other.getProtocol() == null : protocol.equals(other.getProtocol()))
                        {
                          if (referrer == null ? other.getReferrer() == null : referrer.equals(other.getReferrer()))
                          {
                            if (origin == null ? other.getOrigin() == null : origin.equals(other.getOrigin())) {
                              return true;
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached when some field differs; the outer false below covers arguments that are not an
      // AbstractRequestInfo, including null.
      return false;
    }
    return false;
  }
  
  public String getPath()
  {
    return path;
  }
  
  public String getQuery()
  {
    return query;
  }
  
  public String getAuthority()
  {
    return authority;
  }
  
  /**
   * Seeds with statusCode's hash XOR 0xF4243 (which is 1000003), then for each later field XORs
   * its hash in and multiplies by 1000003, letting int overflow wrap. With every field null the
   * result is 1000003 raised to the 12th power, wrapped to 32 bits, with origin's 0 XORed in last.
   */
  public int hashCode()
  {
    int result = ((statusCode == null ? 0 : statusCode.hashCode()) ^ 0xF4243) * 1000003;
    result = (result ^ (hostname == null ? 0 : hostname.hashCode())) * 1000003;
    result = (result ^ (path == null ? 0 : path.hashCode())) * 1000003;
    result = (result ^ (scheme == null ? 0 : scheme.hashCode())) * 1000003;
    result = (result ^ (userInfo == null ? 0 : userInfo.hashCode())) * 1000003;
    result = (result ^ (fragment == null ? 0 : fragment.hashCode())) * 1000003;
    result = (result ^ (authority == null ? 0 : authority.hashCode())) * 1000003;
    result = (result ^ (host == null ? 0 : host.hashCode())) * 1000003;
    result = (result ^ (query == null ? 0 : query.hashCode())) * 1000003;
    result = (result ^ (protocol == null ? 0 : protocol.hashCode())) * 1000003;
    result = (result ^ (referrer == null ? 0 : referrer.hashCode())) * 1000003;
    return result ^ (origin == null ? 0 : origin.hashCode());
  }
  
  public String getReferrer()
  {
    return referrer;
  }
  
  public String getHostname()
  {
    return hostname;
  }
  
  public String getFragment()
  {
    return fragment;
  }
  
  public String getUserInfo()
  {
    return userInfo;
  }
  
  public Integer getStatusCode()
  {
    return statusCode;
  }
  
  /**
   * Interleaves string-table fragments with all twelve fields in declaration order; through string
   * concatenation, null fields appear as the text null.
   */
  public String toString()
  {
    return StringTable.lookup(15337) + statusCode + StringTable.lookup(15338) + hostname + StringTable.lookup(15339) + path + StringTable.lookup(15340) + scheme + StringTable.lookup(15341) + userInfo + StringTable.lookup(15342) + fragment + StringTable.lookup(15343) + authority + StringTable.lookup(15344) + host + StringTable.lookup(15345) + query + StringTable.lookup(15346) + protocol + StringTable.lookup(15347) + referrer + StringTable.lookup(15348) + origin + StringTable.lookup(15349);
  }
  
  /**
   * Mutable builder whose fields all start null; each setter assigns one field and returns this
   * for chaining, so unset fields stay null in the built object.
   */
  public static final class Builder
    extends AbstractRequestInfo.Builder
  {
    public Integer statusCode;
    public String hostname;
    public String path;
    public String scheme;
    public String userInfo;
    public String fragment;
    public String authority;
    public String host;
    public String query;
    public String protocol;
    public String referrer;
    public String origin;
    
    /**
     * Copies the current field values into a new object, so the builder can be changed and built
     * again without affecting earlier results.
     */
    public AbstractRequestInfo build()
    {
      return new RequestInfo(statusCode, hostname, path, scheme, userInfo, fragment, authority, host, query, protocol, referrer, origin);
    }
    
    public AbstractRequestInfo.Builder setOrigin(String origin)
    {
      this.origin = origin;
      return this;
    }
    
    public AbstractRequestInfo.Builder setProtocol(String protocol)
    {
      this.protocol = protocol;
      return this;
    }
    
    public AbstractRequestInfo.Builder setScheme(String scheme)
    {
      this.scheme = scheme;
      return this;
    }
    
    public AbstractRequestInfo.Builder setHost(String host)
    {
      this.host = host;
      return this;
    }
    
    public AbstractRequestInfo.Builder setPath(String path)
    {
      this.path = path;
      return this;
    }
    
    public AbstractRequestInfo.Builder setQuery(String query)
    {
      this.query = query;
      return this;
    }
    
    public AbstractRequestInfo.Builder setAuthority(String authority)
    {
      this.authority = authority;
      return this;
    }
    
    public AbstractRequestInfo.Builder setReferrer(String referrer)
    {
      this.referrer = referrer;
      return this;
    }
    
    public AbstractRequestInfo.Builder setHostname(String hostname)
    {
      this.hostname = hostname;
      return this;
    }
    
    public AbstractRequestInfo.Builder setFragment(String fragment)
    {
      this.fragment = fragment;
      return this;
    }
    
    public AbstractRequestInfo.Builder setUserInfo(String userInfo)
    {
      this.userInfo = userInfo;
      return this;
    }
    
    public AbstractRequestInfo.Builder setStatusCode(Integer statusCode)
    {
      this.statusCode = statusCode;
      return this;
    }
  }
}
