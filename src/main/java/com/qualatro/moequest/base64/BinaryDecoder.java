/*
 * Decoder variant whose decode takes and returns byte arrays and may throw DecoderException.
 */
package com.qualatro.moequest.base64;

public interface BinaryDecoder extends Decoder {
	
	byte[] decode(byte []source) throws DecoderException;
}
