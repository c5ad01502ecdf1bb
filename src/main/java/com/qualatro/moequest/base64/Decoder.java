/*
 * Root contract: decode any object, reporting failure through DecoderException.
 */
package com.qualatro.moequest.base64;

public interface Decoder {
	
	Object decode(Object obj) throws DecoderException;
}
