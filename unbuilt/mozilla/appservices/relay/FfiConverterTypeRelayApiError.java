/*
 * Converts RelayApiException values to and from a byte buffer. Each value is a 4-byte variant tag
 * followed by that variant's fields. read, write and allocationSize must agree on the tags (1
 * Network, 2 Api, 3 Other) and on field order. A single shared instance is exposed through
 * INSTANCE.
 */
package mozilla.appservices.relay;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

/**
 * @suppress
 */
public final class FfiConverterTypeRelayApiError implements FfiConverterRustBuffer<RelayApiException> {
  public static final FfiConverterTypeRelayApiError INSTANCE = new FfiConverterTypeRelayApiError();

  private FfiConverterTypeRelayApiError() {}

  @Override
  public RelayApiException read(ByteBuffer buf) {
    
    // The tag is read first, and the remaining fields are consumed in the same order that write
    // produced them.
    switch (buf.getInt()) {
      case 1: return new RelayApiException.Network(FfiConverterString.INSTANCE.read(buf));
      // The Api fields are read in this order: status, code, detail. The fourth constructor
      // argument is always passed as null.
      case 2: return new RelayApiException.Api(
          FfiConverterUShort.INSTANCE.read_BwKQO78(buf),
          FfiConverterString.INSTANCE.read(buf),
          FfiConverterString.INSTANCE.read(buf),
          null
          );
      case 3: return new RelayApiException.Other(FfiConverterString.INSTANCE.read(buf));
      // Any tag outside 1 to 3 throws here, after the buffer position has already moved past the
      // 4-byte tag.
      default:
      throw new RuntimeException("invalid error enum value, something is very wrong!!");
      
    }
    
  }

  @Override
  public void write(RelayApiException value, ByteBuffer buf) throws CharacterCodingException {
    
    // A value matching none of the three subtypes, including null, writes no bytes at all.
    if (value instanceof RelayApiException.Network) {
      buf.putInt(1);
      FfiConverterString.INSTANCE.write(((RelayApiException.Network) value).getReason(), buf);
    } else if (value instanceof RelayApiException.Api) {
      RelayApiException.Api api = (RelayApiException.Api) value;
      buf.putInt(2);
      FfiConverterUShort.INSTANCE.write_vckuEUM(api.getStatus_Mh2AYeg(), buf);
      FfiConverterString.INSTANCE.write(api.getCode(), buf);
      FfiConverterString.INSTANCE.write(api.getDetail(), buf);
    } else if (value instanceof RelayApiException.Other) {
      buf.putInt(3);
      FfiConverterString.INSTANCE.write(((RelayApiException.Other) value).getReason(), buf);
    }
    
  }

  /**
   * The size is the 4-byte tag plus each field's size from its own converter. For Api, that is 4
   * plus the status size plus the code and detail string sizes.
   */
  @Override
  public long allocationSize_I7RO_PI(RelayApiException value) {
    
    if (value instanceof RelayApiException.Network) {
      return (4L)
          + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((RelayApiException.Network) value).getReason());
    }
    if (value instanceof RelayApiException.Api) {
      RelayApiException.Api api = (RelayApiException.Api) value;
      return (4L)
          + FfiConverterUShort.INSTANCE.allocationSize_AGRhNks(api.getStatus_Mh2AYeg())
          + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(api.getCode())
          + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(api.getDetail());
    }
    if (value instanceof RelayApiException.Other) {
      return (4L)
          + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((RelayApiException.Other) value).getReason());
    }
    
    // Returning 0 here matches write, which puts nothing in the buffer for an unmatched or null
    // value.
    return 0L;
  }
}
