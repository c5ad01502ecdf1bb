/*
 * Adds a byte-array decode, with the same signature as BinaryDecoder's, on top of Decoder.
 */
package com.qualatro.moequest.base64;

public interface BinaryEncoder extends Decoder {
	
	byte[] decode(byte []source) throws DecoderException;
}
