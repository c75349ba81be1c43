package mozilla.appservices.httpconfig;

import java.util.Map;

public final class MsgTypes {
  private MsgTypes() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface RequestOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * @return Whether the method field is set.
     */
    boolean hasMethod();
    /**
     * @return The method.
     */
    Request.Method getMethod();

    /**
     * @return Whether the url field is set.
     */
    boolean hasUrl();
    /**
     * @return The url.
     */
    String getUrl();
    /**
     * @return The bytes for url.
     */
    com.google.protobuf.ByteString
        getUrlBytes();

    /**
     * @return Whether the body field is set.
     */
    boolean hasBody();
    /**
     * @return The body.
     */
    com.google.protobuf.ByteString getBody();

    int getHeadersCount();
    boolean containsHeaders(
        String key);
    /**
     * Use {@link #getHeadersMap()} instead.
     */
    @Deprecated
    Map<String, String>
    getHeaders();
    Map<String, String>
    getHeadersMap();
    /* nullable */
String getHeadersOrDefault(
        String key,
        /* nullable */
String defaultValue);
    String getHeadersOrThrow(
        String key);

    /**
     * @return Whether the followRedirects field is set.
     */
    boolean hasFollowRedirects();
    /**
     * @return The followRedirects.
     */
    boolean getFollowRedirects();

    /**
     * @return Whether the useCaches field is set.
     */
    boolean hasUseCaches();
    /**
     * @return The useCaches.
     */
    boolean getUseCaches();

    /**
     * @return Whether the connectTimeoutSecs field is set.
     */
    boolean hasConnectTimeoutSecs();
    /**
     * @return The connectTimeoutSecs.
     */
    int getConnectTimeoutSecs();

    /**
     * @return Whether the readTimeoutSecs field is set.
     */
    boolean hasReadTimeoutSecs();
    /**
     * @return The readTimeoutSecs.
     */
    int getReadTimeoutSecs();
  }
  public  static final class Request extends
      com.google.protobuf.GeneratedMessageLite<
          Request, Request.Builder> implements
      RequestOrBuilder {
    private Request() {
      headers_ = com.google.protobuf.MapFieldLite.emptyMapField();
      url_ = "";
      body_ = com.google.protobuf.ByteString.EMPTY;
    }
    public enum Method
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>GET = 0;</code>
       */
      GET(0),
      /**
       * <code>HEAD = 1;</code>
       */
      HEAD(1),
      /**
       * <code>POST = 2;</code>
       */
      POST(2),
      /**
       * <code>PUT = 3;</code>
       */
      PUT(3),
      /**
       * <code>DELETE = 4;</code>
       */
      DELETE(4),
      /**
       * <code>CONNECT = 5;</code>
       */
      CONNECT(5),
      /**
       * <code>OPTIONS = 6;</code>
       */
      OPTIONS(6),
      /**
       * <code>TRACE = 7;</code>
       */
      TRACE(7),
      /**
       * <code>PATCH = 8;</code>
       */
      PATCH(8),
      ;

      /**
       * <code>GET = 0;</code>
       */
      public static final int GET_VALUE = 0;
      /**
       * <code>HEAD = 1;</code>
       */
      public static final int HEAD_VALUE = 1;
      /**
       * <code>POST = 2;</code>
       */
      public static final int POST_VALUE = 2;
      /**
       * <code>PUT = 3;</code>
       */
      public static final int PUT_VALUE = 3;
      /**
       * <code>DELETE = 4;</code>
       */
      public static final int DELETE_VALUE = 4;
      /**
       * <code>CONNECT = 5;</code>
       */
      public static final int CONNECT_VALUE = 5;
      /**
       * <code>OPTIONS = 6;</code>
       */
      public static final int OPTIONS_VALUE = 6;
      /**
       * <code>TRACE = 7;</code>
       */
      public static final int TRACE_VALUE = 7;
      /**
       * <code>PATCH = 8;</code>
       */
      public static final int PATCH_VALUE = 8;


      @Override
      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static Method valueOf(int value) {
        return forNumber(value);
      }

      public static Method forNumber(int value) {
        switch (value) {
          case 0: return GET;
          case 1: return HEAD;
          case 2: return POST;
          case 3: return PUT;
          case 4: return DELETE;
          case 5: return CONNECT;
          case 6: return OPTIONS;
          case 7: return TRACE;
          case 8: return PATCH;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<Method>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          Method> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Method>() {
              @Override
              public Method findValueByNumber(int number) {
                return Method.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return MethodVerifier.INSTANCE;
      }

      public static final class MethodVerifier implements 
           com.google.protobuf.Internal.EnumVerifier {
             static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new MethodVerifier();
             private MethodVerifier() {}
             @Override
             public boolean isInRange(int number) {
               return Method.forNumber(number) != null;
             }
           };

      private final int value;

      private Method(int value) {
        this.value = value;
      }
    }

    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    public static final int METHOD_FIELD_NUMBER = 1;
    private int method_;
    /**
     * @return Whether the method field is set.
     */
    @Override
    public boolean hasMethod() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * @return The method.
     */
    @Override
    public Method getMethod() {
      Method result = Method.forNumber(method_);
      return result == null ? Method.GET : result;
    }
    /**
     * @param value The method to set.
     */
    private void setMethod(Method value) {
      method_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    private void clearMethod() {
      bitField0_ = (bitField0_ & ~0x00000001);
      method_ = 0;
    }

    public static final int URL_FIELD_NUMBER = 2;
    private String url_;
    /**
     * @return Whether the url field is set.
     */
    @Override
    public boolean hasUrl() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * @return The url.
     */
    @Override
    public String getUrl() {
      return url_;
    }
    /**
     * @return The bytes for url.
     */
    @Override
    public com.google.protobuf.ByteString
        getUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(url_);
    }
    /**
     * @param value The url to set.
     */
    private void setUrl(
        String value) {
      value.getClass();
      bitField0_ |= 0x00000002;
      url_ = value;
    }
    private void clearUrl() {
      bitField0_ = (bitField0_ & ~0x00000002);
      url_ = getDefaultInstance().getUrl();
    }
    /**
     * @param value The bytes for url to set.
     */
    private void setUrlBytes(
        com.google.protobuf.ByteString value) {
      url_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }

    public static final int BODY_FIELD_NUMBER = 3;
    private com.google.protobuf.ByteString body_;
    /**
     * @return Whether the body field is set.
     */
    @Override
    public boolean hasBody() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * @return The body.
     */
    @Override
    public com.google.protobuf.ByteString getBody() {
      return body_;
    }
    /**
     * @param value The body to set.
     */
    private void setBody(com.google.protobuf.ByteString value) {
      value.getClass();
      bitField0_ |= 0x00000004;
      body_ = value;
    }
    private void clearBody() {
      bitField0_ = (bitField0_ & ~0x00000004);
      body_ = getDefaultInstance().getBody();
    }

    public static final int HEADERS_FIELD_NUMBER = 4;
    public static final class HeadersDefaultEntryHolder {
      static final com.google.protobuf.MapEntryLite<
          String, String> defaultEntry =
              com.google.protobuf.MapEntryLite
              .<String, String>newDefaultInstance(
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "",
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "");

      private HeadersDefaultEntryHolder() {}
    }
    private com.google.protobuf.MapFieldLite<
        String, String> headers_;
    private com.google.protobuf.MapFieldLite<String, String>
    internalGetHeaders() {
      return headers_;
    }
    private com.google.protobuf.MapFieldLite<String, String>
    internalGetMutableHeaders() {
      if (!headers_.isMutable()) {
        headers_ = headers_.mutableCopy();
      }
      return headers_;
    }
    @Override

    public int getHeadersCount() {
      return internalGetHeaders().size();
    }
    @Override

    public boolean containsHeaders(
        String key) {
      key.getClass();
      return internalGetHeaders().containsKey(key);
    }
    /**
     * Use {@link #getHeadersMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, String> getHeaders() {
      return getHeadersMap();
    }
    @Override

    public Map<String, String> getHeadersMap() {
      return java.util.Collections.unmodifiableMap(
          internalGetHeaders());
    }
    @Override

    public /* nullable */
String getHeadersOrDefault(
        String key,
        /* nullable */
String defaultValue) {
      key.getClass();
      com.google.protobuf.MapFieldLite<String, String> map =
          internalGetHeaders();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    @Override

    public String getHeadersOrThrow(
        String key) {
      key.getClass();
      com.google.protobuf.MapFieldLite<String, String> map =
          internalGetHeaders();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    private Map<String, String>
    getMutableHeadersMap() {
      return internalGetMutableHeaders();
    }

    public static final int FOLLOW_REDIRECTS_FIELD_NUMBER = 5;
    private boolean followRedirects_;
    /**
     * @return Whether the followRedirects field is set.
     */
    @Override
    public boolean hasFollowRedirects() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * @return The followRedirects.
     */
    @Override
    public boolean getFollowRedirects() {
      return followRedirects_;
    }
    /**
     * @param value The followRedirects to set.
     */
    private void setFollowRedirects(boolean value) {
      bitField0_ |= 0x00000008;
      followRedirects_ = value;
    }
    private void clearFollowRedirects() {
      bitField0_ = (bitField0_ & ~0x00000008);
      followRedirects_ = false;
    }

    public static final int USE_CACHES_FIELD_NUMBER = 6;
    private boolean useCaches_;
    /**
     * @return Whether the useCaches field is set.
     */
    @Override
    public boolean hasUseCaches() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * @return The useCaches.
     */
    @Override
    public boolean getUseCaches() {
      return useCaches_;
    }
    /**
     * @param value The useCaches to set.
     */
    private void setUseCaches(boolean value) {
      bitField0_ |= 0x00000010;
      useCaches_ = value;
    }
    private void clearUseCaches() {
      bitField0_ = (bitField0_ & ~0x00000010);
      useCaches_ = false;
    }

    public static final int CONNECT_TIMEOUT_SECS_FIELD_NUMBER = 7;
    private int connectTimeoutSecs_;
    /**
     * @return Whether the connectTimeoutSecs field is set.
     */
    @Override
    public boolean hasConnectTimeoutSecs() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * @return The connectTimeoutSecs.
     */
    @Override
    public int getConnectTimeoutSecs() {
      return connectTimeoutSecs_;
    }
    /**
     * @param value The connectTimeoutSecs to set.
     */
    private void setConnectTimeoutSecs(int value) {
      bitField0_ |= 0x00000020;
      connectTimeoutSecs_ = value;
    }
    private void clearConnectTimeoutSecs() {
      bitField0_ = (bitField0_ & ~0x00000020);
      connectTimeoutSecs_ = 0;
    }

    public static final int READ_TIMEOUT_SECS_FIELD_NUMBER = 8;
    private int readTimeoutSecs_;
    /**
     * @return Whether the readTimeoutSecs field is set.
     */
    @Override
    public boolean hasReadTimeoutSecs() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * @return The readTimeoutSecs.
     */
    @Override
    public int getReadTimeoutSecs() {
      return readTimeoutSecs_;
    }
    /**
     * @param value The readTimeoutSecs to set.
     */
    private void setReadTimeoutSecs(int value) {
      bitField0_ |= 0x00000040;
      readTimeoutSecs_ = value;
    }
    private void clearReadTimeoutSecs() {
      bitField0_ = (bitField0_ & ~0x00000040);
      readTimeoutSecs_ = 0;
    }

    public static Request parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Request parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Request parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Request parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Request parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Request parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Request parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Request parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Request parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Request parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Request parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Request parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Request.Builder newBuilder() {
      return (Request.Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Request.Builder newBuilder(Request prototype) {
      return (Request.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Request, Request.Builder> implements
        RequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return Whether the method field is set.
       */
      @Override
      public boolean hasMethod() {
        return instance.hasMethod();
      }
      /**
       * @return The method.
       */
      @Override
      public Method getMethod() {
        return instance.getMethod();
      }
      /**
       * @param value The method to set.
       * @return This builder for chaining.
       */
      public Request.Builder setMethod(Method value) {
        copyOnWrite();
        instance.setMethod(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Request.Builder clearMethod() {
        copyOnWrite();
        instance.clearMethod();
        return this;
      }

      /**
       * @return Whether the url field is set.
       */
      @Override
      public boolean hasUrl() {
        return instance.hasUrl();
      }
      /**
       * @return The url.
       */
      @Override
      public String getUrl() {
        return instance.getUrl();
      }
      /**
       * @return The bytes for url.
       */
      @Override
      public com.google.protobuf.ByteString
          getUrlBytes() {
        return instance.getUrlBytes();
      }
      /**
       * @param value The url to set.
       * @return This builder for chaining.
       */
      public Request.Builder setUrl(
          String value) {
        copyOnWrite();
        instance.setUrl(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Request.Builder clearUrl() {
        copyOnWrite();
        instance.clearUrl();
        return this;
      }
      /**
       * @param value The bytes for url to set.
       * @return This builder for chaining.
       */
      public Request.Builder setUrlBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUrlBytes(value);
        return this;
      }

      /**
       * @return Whether the body field is set.
       */
      @Override
      public boolean hasBody() {
        return instance.hasBody();
      }
      /**
       * @return The body.
       */
      @Override
      public com.google.protobuf.ByteString getBody() {
        return instance.getBody();
      }
      /**
       * @param value The body to set.
       * @return This builder for chaining.
       */
      public Request.Builder setBody(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setBody(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Request.Builder clearBody() {
        copyOnWrite();
        instance.clearBody();
        return this;
      }

      @Override
      public int getHeadersCount() {
        return instance.getHeadersMap().size();
      }
      @Override

      public boolean containsHeaders(
          String key) {
        key.getClass();
        return instance.getHeadersMap().containsKey(key);
      }

      public Request.Builder clearHeaders() {
        copyOnWrite();
        instance.getMutableHeadersMap().clear();
        return this;
      }

      public Request.Builder removeHeaders(
          String key) {
        key.getClass();
        copyOnWrite();
        instance.getMutableHeadersMap().remove(key);
        return this;
      }
      /**
       * Use {@link #getHeadersMap()} instead.
       */
      @Override
      @Deprecated
      public Map<String, String> getHeaders() {
        return getHeadersMap();
      }
      @Override
      public Map<String, String> getHeadersMap() {
        return java.util.Collections.unmodifiableMap(
            instance.getHeadersMap());
      }
      @Override

      public /* nullable */
String getHeadersOrDefault(
          String key,
          /* nullable */
String defaultValue) {
        key.getClass();
        Map<String, String> map = instance.getHeadersMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      @Override

      public String getHeadersOrThrow(
          String key) {
        key.getClass();
        Map<String, String> map = instance.getHeadersMap();
        if (!map.containsKey(key)) {
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }

      public Request.Builder putHeaders(
          String key,
          String value) {
        key.getClass();
        value.getClass();
        copyOnWrite();
        instance.getMutableHeadersMap().put(key, value);
        return this;
      }

      public Request.Builder putAllHeaders(
          Map<String, String> values) {
        copyOnWrite();
        instance.getMutableHeadersMap().putAll(values);
        return this;
      }

      /**
       * @return Whether the followRedirects field is set.
       */
      @Override
      public boolean hasFollowRedirects() {
        return instance.hasFollowRedirects();
      }
      /**
       * @return The followRedirects.
       */
      @Override
      public boolean getFollowRedirects() {
        return instance.getFollowRedirects();
      }
      /**
       * @param value The followRedirects to set.
       * @return This builder for chaining.
       */
      public Request.Builder setFollowRedirects(boolean value) {
        copyOnWrite();
        instance.setFollowRedirects(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Request.Builder clearFollowRedirects() {
        copyOnWrite();
        instance.clearFollowRedirects();
        return this;
      }

      /**
       * @return Whether the useCaches field is set.
       */
      @Override
      public boolean hasUseCaches() {
        return instance.hasUseCaches();
      }
      /**
       * @return The useCaches.
       */
      @Override
      public boolean getUseCaches() {
        return instance.getUseCaches();
      }
      /**
       * @param value The useCaches to set.
       * @return This builder for chaining.
       */
      public Request.Builder setUseCaches(boolean value) {
        copyOnWrite();
        instance.setUseCaches(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Request.Builder clearUseCaches() {
        copyOnWrite();
        instance.clearUseCaches();
        return this;
      }

      /**
       * @return Whether the connectTimeoutSecs field is set.
       */
      @Override
      public boolean hasConnectTimeoutSecs() {
        return instance.hasConnectTimeoutSecs();
      }
      /**
       * @return The connectTimeoutSecs.
       */
      @Override
      public int getConnectTimeoutSecs() {
        return instance.getConnectTimeoutSecs();
      }
      /**
       * @param value The connectTimeoutSecs to set.
       * @return This builder for chaining.
       */
      public Request.Builder setConnectTimeoutSecs(int value) {
        copyOnWrite();
        instance.setConnectTimeoutSecs(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Request.Builder clearConnectTimeoutSecs() {
        copyOnWrite();
        instance.clearConnectTimeoutSecs();
        return this;
      }

      /**
       * @return Whether the readTimeoutSecs field is set.
       */
      @Override
      public boolean hasReadTimeoutSecs() {
        return instance.hasReadTimeoutSecs();
      }
      /**
       * @return The readTimeoutSecs.
       */
      @Override
      public int getReadTimeoutSecs() {
        return instance.getReadTimeoutSecs();
      }
      /**
       * @param value The readTimeoutSecs to set.
       * @return This builder for chaining.
       */
      public Request.Builder setReadTimeoutSecs(int value) {
        copyOnWrite();
        instance.setReadTimeoutSecs(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Request.Builder clearReadTimeoutSecs() {
        copyOnWrite();
        instance.clearReadTimeoutSecs();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Request();
        }
        case NEW_BUILDER: {
          return new Request.Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "method_",
              Method.internalGetVerifier(),
              "url_",
              "body_",
              "headers_",
              HeadersDefaultEntryHolder.defaultEntry,
              "followRedirects_",
              "useCaches_",
              "connectTimeoutSecs_",
              "readTimeoutSecs_",
            };
            String info =
                "\u0001\b\u0000\u0001\u0001\b\b\u0001\u0000\u0006\u0001\u1d0c\u0000\u0002\u1508"
                + "\u0001\u0003\u100a\u0002\u00042\u0005\u1507\u0003\u0006\u1507\u0004\u0007"
                + "\u1504\u0005\b\u1504\u0006";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Request> parser = PARSER;
          if (parser == null) {
            synchronized (Request.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Request>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return memoizedIsInitialized;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
          return null;
        }
      }
      throw null;
    }


    private static final Request DEFAULT_INSTANCE;
    static {
      Request defaultInstance = new Request();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Request.class, defaultInstance);
    }

    public static Request getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Request> PARSER;

    public static com.google.protobuf.Parser<Request> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ResponseOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * @return Whether the exceptionMessage field is set.
     */
    boolean hasExceptionMessage();
    /**
     * @return The exceptionMessage.
     */
    String getExceptionMessage();
    /**
     * @return The bytes for exceptionMessage.
     */
    com.google.protobuf.ByteString
        getExceptionMessageBytes();

    /**
     * @return Whether the url field is set.
     */
    boolean hasUrl();
    /**
     * @return The url.
     */
    String getUrl();
    /**
     * @return The bytes for url.
     */
    com.google.protobuf.ByteString
        getUrlBytes();

    /**
     * @return Whether the status field is set.
     */
    boolean hasStatus();
    /**
     * @return The status.
     */
    int getStatus();

    /**
     * @return Whether the body field is set.
     */
    boolean hasBody();
    /**
     * @return The body.
     */
    com.google.protobuf.ByteString getBody();

    int getHeadersCount();
    boolean containsHeaders(
        String key);
    /**
     * Use {@link #getHeadersMap()} instead.
     */
    @Deprecated
    Map<String, String>
    getHeaders();
    Map<String, String>
    getHeadersMap();
    /* nullable */
String getHeadersOrDefault(
        String key,
        /* nullable */
String defaultValue);
    String getHeadersOrThrow(
        String key);
  }
  public  static final class Response extends
      com.google.protobuf.GeneratedMessageLite<
          Response, Response.Builder> implements
      ResponseOrBuilder {
    private Response() {
      headers_ = com.google.protobuf.MapFieldLite.emptyMapField();
      exceptionMessage_ = "";
      url_ = "";
      body_ = com.google.protobuf.ByteString.EMPTY;
    }
    private int bitField0_;
    public static final int EXCEPTION_MESSAGE_FIELD_NUMBER = 1;
    private String exceptionMessage_;
    /**
     * @return Whether the exceptionMessage field is set.
     */
    @Override
    public boolean hasExceptionMessage() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * @return The exceptionMessage.
     */
    @Override
    public String getExceptionMessage() {
      return exceptionMessage_;
    }
    /**
     * @return The bytes for exceptionMessage.
     */
    @Override
    public com.google.protobuf.ByteString
        getExceptionMessageBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(exceptionMessage_);
    }
    /**
     * @param value The exceptionMessage to set.
     */
    private void setExceptionMessage(
        String value) {
      value.getClass();
      bitField0_ |= 0x00000001;
      exceptionMessage_ = value;
    }
    private void clearExceptionMessage() {
      bitField0_ = (bitField0_ & ~0x00000001);
      exceptionMessage_ = getDefaultInstance().getExceptionMessage();
    }
    /**
     * @param value The bytes for exceptionMessage to set.
     */
    private void setExceptionMessageBytes(
        com.google.protobuf.ByteString value) {
      exceptionMessage_ = value.toStringUtf8();
       bitField0_ |= 0x00000001;
    }

    public static final int URL_FIELD_NUMBER = 2;
    private String url_;
    /**
     * @return Whether the url field is set.
     */
    @Override
    public boolean hasUrl() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * @return The url.
     */
    @Override
    public String getUrl() {
      return url_;
    }
    /**
     * @return The bytes for url.
     */
    @Override
    public com.google.protobuf.ByteString
        getUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(url_);
    }
    /**
     * @param value The url to set.
     */
    private void setUrl(
        String value) {
      value.getClass();
      bitField0_ |= 0x00000002;
      url_ = value;
    }
    private void clearUrl() {
      bitField0_ = (bitField0_ & ~0x00000002);
      url_ = getDefaultInstance().getUrl();
    }
    /**
     * @param value The bytes for url to set.
     */
    private void setUrlBytes(
        com.google.protobuf.ByteString value) {
      url_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }

    public static final int STATUS_FIELD_NUMBER = 3;
    private int status_;
    /**
     * @return Whether the status field is set.
     */
    @Override
    public boolean hasStatus() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * @return The status.
     */
    @Override
    public int getStatus() {
      return status_;
    }
    /**
     * @param value The status to set.
     */
    private void setStatus(int value) {
      bitField0_ |= 0x00000004;
      status_ = value;
    }
    private void clearStatus() {
      bitField0_ = (bitField0_ & ~0x00000004);
      status_ = 0;
    }

    public static final int BODY_FIELD_NUMBER = 4;
    private com.google.protobuf.ByteString body_;
    /**
     * @return Whether the body field is set.
     */
    @Override
    public boolean hasBody() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * @return The body.
     */
    @Override
    public com.google.protobuf.ByteString getBody() {
      return body_;
    }
    /**
     * @param value The body to set.
     */
    private void setBody(com.google.protobuf.ByteString value) {
      value.getClass();
      bitField0_ |= 0x00000008;
      body_ = value;
    }
    private void clearBody() {
      bitField0_ = (bitField0_ & ~0x00000008);
      body_ = getDefaultInstance().getBody();
    }

    public static final int HEADERS_FIELD_NUMBER = 5;
    public static final class HeadersDefaultEntryHolder {
      static final com.google.protobuf.MapEntryLite<
          String, String> defaultEntry =
              com.google.protobuf.MapEntryLite
              .<String, String>newDefaultInstance(
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "",
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "");

      private HeadersDefaultEntryHolder() {}
    }
    private com.google.protobuf.MapFieldLite<
        String, String> headers_;
    private com.google.protobuf.MapFieldLite<String, String>
    internalGetHeaders() {
      return headers_;
    }
    private com.google.protobuf.MapFieldLite<String, String>
    internalGetMutableHeaders() {
      if (!headers_.isMutable()) {
        headers_ = headers_.mutableCopy();
      }
      return headers_;
    }
    @Override

    public int getHeadersCount() {
      return internalGetHeaders().size();
    }
    @Override

    public boolean containsHeaders(
        String key) {
      key.getClass();
      return internalGetHeaders().containsKey(key);
    }
    /**
     * Use {@link #getHeadersMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, String> getHeaders() {
      return getHeadersMap();
    }
    @Override

    public Map<String, String> getHeadersMap() {
      return java.util.Collections.unmodifiableMap(
          internalGetHeaders());
    }
    @Override

    public /* nullable */
String getHeadersOrDefault(
        String key,
        /* nullable */
String defaultValue) {
      key.getClass();
      com.google.protobuf.MapFieldLite<String, String> map =
          internalGetHeaders();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    @Override

    public String getHeadersOrThrow(
        String key) {
      key.getClass();
      com.google.protobuf.MapFieldLite<String, String> map =
          internalGetHeaders();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    private Map<String, String>
    getMutableHeadersMap() {
      return internalGetMutableHeaders();
    }

    public static Response parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Response parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Response parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Response parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Response parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Response parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Response parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Response parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Response parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Response parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Response parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Response parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Response.Builder newBuilder() {
      return (Response.Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Response.Builder newBuilder(Response prototype) {
      return (Response.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Response, Response.Builder> implements
        ResponseOrBuilder {
      // Construct using Response.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return Whether the exceptionMessage field is set.
       */
      @Override
      public boolean hasExceptionMessage() {
        return instance.hasExceptionMessage();
      }
      /**
       * @return The exceptionMessage.
       */
      @Override
      public String getExceptionMessage() {
        return instance.getExceptionMessage();
      }
      /**
       * @return The bytes for exceptionMessage.
       */
      @Override
      public com.google.protobuf.ByteString
          getExceptionMessageBytes() {
        return instance.getExceptionMessageBytes();
      }
      /**
       * @param value The exceptionMessage to set.
       * @return This builder for chaining.
       */
      public Response.Builder setExceptionMessage(
          String value) {
        copyOnWrite();
        instance.setExceptionMessage(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Response.Builder clearExceptionMessage() {
        copyOnWrite();
        instance.clearExceptionMessage();
        return this;
      }
      /**
       * @param value The bytes for exceptionMessage to set.
       * @return This builder for chaining.
       */
      public Response.Builder setExceptionMessageBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setExceptionMessageBytes(value);
        return this;
      }

      /**
       * @return Whether the url field is set.
       */
      @Override
      public boolean hasUrl() {
        return instance.hasUrl();
      }
      /**
       * @return The url.
       */
      @Override
      public String getUrl() {
        return instance.getUrl();
      }
      /**
       * @return The bytes for url.
       */
      @Override
      public com.google.protobuf.ByteString
          getUrlBytes() {
        return instance.getUrlBytes();
      }
      /**
       * @param value The url to set.
       * @return This builder for chaining.
       */
      public Response.Builder setUrl(
          String value) {
        copyOnWrite();
        instance.setUrl(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Response.Builder clearUrl() {
        copyOnWrite();
        instance.clearUrl();
        return this;
      }
      /**
       * @param value The bytes for url to set.
       * @return This builder for chaining.
       */
      public Response.Builder setUrlBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUrlBytes(value);
        return this;
      }

      /**
       * @return Whether the status field is set.
       */
      @Override
      public boolean hasStatus() {
        return instance.hasStatus();
      }
      /**
       * @return The status.
       */
      @Override
      public int getStatus() {
        return instance.getStatus();
      }
      /**
       * @param value The status to set.
       * @return This builder for chaining.
       */
      public Response.Builder setStatus(int value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Response.Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }

      /**
       * @return Whether the body field is set.
       */
      @Override
      public boolean hasBody() {
        return instance.hasBody();
      }
      /**
       * @return The body.
       */
      @Override
      public com.google.protobuf.ByteString getBody() {
        return instance.getBody();
      }
      /**
       * @param value The body to set.
       * @return This builder for chaining.
       */
      public Response.Builder setBody(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setBody(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Response.Builder clearBody() {
        copyOnWrite();
        instance.clearBody();
        return this;
      }

      @Override
      public int getHeadersCount() {
        return instance.getHeadersMap().size();
      }
      @Override

      public boolean containsHeaders(
          String key) {
        key.getClass();
        return instance.getHeadersMap().containsKey(key);
      }

      public Response.Builder clearHeaders() {
        copyOnWrite();
        instance.getMutableHeadersMap().clear();
        return this;
      }

      public Response.Builder removeHeaders(
          String key) {
        key.getClass();
        copyOnWrite();
        instance.getMutableHeadersMap().remove(key);
        return this;
      }
      /**
       * Use {@link #getHeadersMap()} instead.
       */
      @Override
      @Deprecated
      public Map<String, String> getHeaders() {
        return getHeadersMap();
      }
      @Override
      public Map<String, String> getHeadersMap() {
        return java.util.Collections.unmodifiableMap(
            instance.getHeadersMap());
      }
      @Override

      public /* nullable */
String getHeadersOrDefault(
          String key,
          /* nullable */
String defaultValue) {
        key.getClass();
        Map<String, String> map = instance.getHeadersMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      @Override

      public String getHeadersOrThrow(
          String key) {
        key.getClass();
        Map<String, String> map = instance.getHeadersMap();
        if (!map.containsKey(key)) {
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }

      public Response.Builder putHeaders(
          String key,
          String value) {
        key.getClass();
        value.getClass();
        copyOnWrite();
        instance.getMutableHeadersMap().put(key, value);
        return this;
      }

      public Response.Builder putAllHeaders(
          Map<String, String> values) {
        copyOnWrite();
        instance.getMutableHeadersMap().putAll(values);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Response();
        }
        case NEW_BUILDER: {
          return new Response.Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "exceptionMessage_",
              "url_",
              "status_",
              "body_",
              "headers_",
              HeadersDefaultEntryHolder.defaultEntry,
            };
            String info =
                "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0001\u0000\u0000\u0001\u1008\u0000"
                + "\u0002\u1008\u0001\u0003\u1004\u0002\u0004\u100a\u0003\u00052";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Response> parser = PARSER;
          if (parser == null) {
            synchronized (Response.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Response>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
      }
      throw null;
    }


    private static final Response DEFAULT_INSTANCE;
    static {
      Response defaultInstance = new Response();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Response.class, defaultInstance);
    }

    public static Response getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Response> PARSER;

    public static com.google.protobuf.Parser<Response> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
