package com.qualatro.moequest.base64;

/**
 * Thrown by the Decoder interfaces when a decode fails.
 */
public class DecoderException extends Exception {
	
}
