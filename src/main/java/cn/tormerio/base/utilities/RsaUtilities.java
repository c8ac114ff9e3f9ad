/*
 * Decrypts Base64 ciphertext with an RSA public key given as Base64 X.509 bytes. The ciphertext is
 * decrypted one modulus-sized block at a time, and the joined plaintext is decoded with the given
 * charset. Any failure in key parsing, decoding or decryption is thrown to the caller.
 */
package cn.tormerio.base.utilities;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA工具类
 */
public final class RsaUtilities {

	/**
	 * 用公钥解密（分段解密）
	 * @param data Base64编码的密文
	 * @param publicKey Base64编码的X.509公钥
	 * @param charset 明文编码
	 * @return 明文
	 */
	public static String RSADecrypt(String data, String publicKey, String charset) throws Exception {
		RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(
				new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);
		byte[] bytes = Base64.decode(data, Base64.DEFAULT);
		// A 1024-bit modulus gives 128-byte blocks, so a 256-byte input is decrypted as two
		// blocks.
		int blockSize = key.getModulus().bitLength() / 8;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < bytes.length; i += blockSize) {
			// doFinal resets the cipher, so one instance can decrypt every block. The last slice
			// is shorter when the length is not a multiple of blockSize.
			out.write(cipher.doFinal(bytes, i, Math.min(blockSize, bytes.length - i)));
		}
		return new String(out.toByteArray(), charset);
	}
}
