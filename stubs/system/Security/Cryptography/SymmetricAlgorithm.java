// Stand-in for .NET's System.Security.Cryptography.SymmetricAlgorithm as this project calls it; hands on to javax.crypto in CBC mode.
package system.Security.Cryptography;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import system.ClrUInt8Array;

public abstract class SymmetricAlgorithm {

    private final String m_algorithm;
    private int m_keySize;
    private int m_blockSize;
    // .NET's PaddingMode: 1 None, 2 PKCS7.
    private int m_padding = 2;
    private byte[] m_iv;
    private byte[] m_key;

    protected SymmetricAlgorithm(String algorithm, int keySize, int blockSize) {
        m_algorithm = algorithm;
        m_keySize = keySize;
        m_blockSize = blockSize;
    }

    public int get_KeySize() {
        return m_keySize;
    }

    /**
     * Any value is taken here; .NET's setter throws CryptographicException for a size outside
     * LegalKeySizes.
     */
    public void set_KeySize(int value) {
        m_keySize = value;
        m_key = null;
    }

    public int get_BlockSize() {
        return m_blockSize;
    }

    public void set_BlockSize(int value) {
        m_blockSize = value;
        m_iv = null;
    }

    /**
     * Any value but 2 means no padding here; .NET also offers Zeros, ANSIX923 and ISO10126 modes.
     */
    public void set_Padding(int value) {
        m_padding = value;
    }

    public void GenerateIV() {
        m_iv = Random(m_blockSize / 8);
    }

    public void GenerateKey() {
        m_key = Random(m_keySize / 8);
    }

    private static byte[] Random(int length) {
        byte[] bytes = new byte[length];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    public ClrUInt8Array get_IV() {
        if (m_iv == null) {
            GenerateIV();
        }
        return new ClrUInt8Array(m_iv.clone());
    }

    public void set_IV(ClrUInt8Array value) {
        m_iv = value.getArray().clone();
    }

    public ClrUInt8Array get_Key() {
        if (m_key == null) {
            GenerateKey();
        }
        return new ClrUInt8Array(m_key.clone());
    }

    /**
     * No length check, and KeySize stays unchanged here, whereas .NET validates the key and sets
     * KeySize from its length.
     */
    public void set_Key(ClrUInt8Array value) {
        m_key = value.getArray().clone();
    }

    public ICryptoTransform CreateEncryptor() {
        return CreateTransform(Cipher.ENCRYPT_MODE);
    }

    public ICryptoTransform CreateDecryptor() {
        return CreateTransform(Cipher.DECRYPT_MODE);
    }

    private ICryptoTransform CreateTransform(int mode) {
        Cipher cipher;
        try {
            cipher = Cipher.getInstance(m_algorithm + "/CBC/" + (m_padding == 2 ? "PKCS5Padding" : "NoPadding"));
            cipher.init(mode, new SecretKeySpec(get_Key().getArray(), m_algorithm),
                    new IvParameterSpec(get_IV().getArray()));
        } catch (GeneralSecurityException e) {
            throw new CryptographicException(e.getMessage());
        }
        return (input, offset, count) -> {
            try {
                return new ClrUInt8Array(cipher.doFinal(input.getArray(), offset, count));
            } catch (GeneralSecurityException e) {
                throw new CryptographicException(e.getMessage());
            }
        };
    }

    public void Clear() {
        if (m_key != null) {
            Arrays.fill(m_key, (byte) 0);
        }
        if (m_iv != null) {
            Arrays.fill(m_iv, (byte) 0);
        }
        m_key = null;
        m_iv = null;
    }
}
