/*
 * Tests the config crypto helpers. Key derivation must give fixed byte vectors, AES must
 * round-trip under the format key, and hex conversion must work both ways.
 */
package com.sdk.commplatform.framework.aes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The config crypto. */
public class CryptoTest {

	@Test
	public void deriveKeyMatchesPbkdf2HmacSha1TestVectors() throws Exception {
		// RFC 6070: one block, and a key longer than one SHA-1 block
		assertEquals("4B007901B765489ABEAD49D926F721D065A429C1", AES.bytesToHex(
				DERIVEKEYGLY.execute(20, "password".getBytes(), 0, "salt".getBytes(), 0, 4096)));
		assertEquals("3D2EEC4FE41C849B80C8D83662C0E44A8B291A964CF2F07038", AES.bytesToHex(
				DERIVEKEYGLY.execute(25, "passwordPASSWORDpassword".getBytes(), 0,
						"saltSALTsaltSALTsaltSALTsaltSALTsalt".getBytes(), 0, 4096)));
	}

	@Test
	public void aesRoundTripsWithTheFormatKeys() throws Exception {
		byte[] encrypted = AES.aes128encrypt("SdkVersion=3.2.1", AESKEY.getKey2());
		assertEquals("SdkVersion=3.2.1", new String(AES.aes128decrypt(encrypted, AESKEY.getKey2())));
		assertEquals("SdkVersion=3.2.1", AES.aes128decryptString(encrypted, AESKEY.getKey2()));
		assertEquals(AES.bytesToHex(encrypted), AES.bytesToHex(AES.hexToByte(AES.bytesToHex(encrypted))));
		// Lowercase input is accepted and output comes back uppercase; 7F and 80 sit either side
		// of the signed-byte boundary (127 and -128), so sign handling is covered.
		assertEquals("00FF7F80", AES.bytesToHex(AES.hexToByte("00ff7f80")));
		// An odd number of hex digits cannot form whole bytes, so null comes back rather than a
		// partial array.
		assertNull(AES.hexToByte("abc"));
	}
}
