package Siteview.Messaging.FMCommon;

import clr.System.ArrayStaticWrapper;
import clr.System.StringStaticWrapper;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;

import system.ClrUInt8Array;
import system.Collections.Hashtable;
import system.Collections.IDictionaryEnumerator;
import system.Guid;
import system.IO.Directory;
import system.IO.File;
import system.IO.StreamReader;
import system.IO.StreamWriter;
import system.Security.Cryptography.CryptographicException;
import system.Security.Cryptography.ICryptoTransform;
import system.Security.Cryptography.RijndaelManaged;
import system.Security.Cryptography.SymmetricAlgorithm;
import system.Text.UnicodeEncoding;

public class FSMTUtil
{

	/**
	 * Splits the input into a 16-byte IV, a 16-byte key and the ciphertext, sized from the 128-bit
	 * cipher settings, and decrypts the ciphertext as UTF-16 text. Too-short input, a remainder
	 * that is not whole 16-byte blocks, or a decryption failure gives null. Example: 48 bytes
	 * leave 48-16-16 = 16 bytes, one block.
	 */
	public static String DeObfuscate(byte[] obfuscatedPassword)
	{
		String result = null;  //The decoded password as a String
		if (obfuscatedPassword == null)
		{
			return null;
		}
		SymmetricAlgorithm cipher = GetCommonCipher();
		
		int blockLen = cipher.get_BlockSize() / 8;
		byte[] iv = new byte[blockLen];
		byte[] key = new byte[cipher.get_KeySize() / 8];
		// layout: IV, key, encrypted data
		int encryptedLen = obfuscatedPassword.length - iv.length - key.length;
		if (encryptedLen > 0 && (encryptedLen % blockLen == 0))
		{
			int pos = 0;
			byte[] encryptedData = new byte[encryptedLen];
			ArrayStaticWrapper.Copy(obfuscatedPassword, pos, iv, 0, iv.length);
			pos += iv.length;
			ArrayStaticWrapper.Copy(obfuscatedPassword, pos, key, 0, key.length);
			pos += key.length;
			ArrayStaticWrapper.Copy(obfuscatedPassword, pos, encryptedData, 0, encryptedData.length);

			cipher.set_IV(new ClrUInt8Array(iv));
			cipher.set_Key(new ClrUInt8Array(key));

			try
			{
				ICryptoTransform crypt = cipher.CreateDecryptor();
				ClrUInt8Array clearBytes = crypt.TransformFinalBlock(new ClrUInt8Array(encryptedData), 0, encryptedData.length);
				result = new UnicodeEncoding().GetString(clearBytes);
				cipher.Clear();
			}
			catch (CryptographicException ex)
			{
				result = null;
			}
		}
		return result;

	}
	/**
	 * Both directions depend on these sizes and the padding matching, since they fix the header
	 * layout.
	 */
	private static SymmetricAlgorithm GetCommonCipher()
	{
		RijndaelManaged rm = new RijndaelManaged();
		rm.set_KeySize(128);
		rm.set_BlockSize(128);
		rm.set_Padding(2);  //PKCS7
		return rm;

	}
	/**
	 * Returns the whole file, or "" when it is absent; the reader closes even if reading throws.
	 */
	public static String LoadMsg(String fullpathname)
	{
		if (!File.Exists(fullpathname))
		{
			return "";
		}
		StreamReader sr = new StreamReader(fullpathname);
		String strRet;
		try
		{
			strRet = sr.ReadToEnd();
		}
		finally
		{
			sr.Close();
		}
		return strRet;
	}
	/**
	 * Encrypts the password's UTF-16 bytes under a freshly generated key and IV and returns IV,
	 * key and ciphertext concatenated in that order. Example: "abc" is 6 bytes, PKCS7 pads it to
	 * one 16-byte block, so the result is 16+16+16 = 48 bytes. Null input or a
	 * CryptographicException gives null.
	 */
	public static byte[] Obfuscate(String password)
	{
		byte[] result=null;
		if (password == null)
		{
			return null;
		}
		try
		{			
			SymmetricAlgorithm aes = GetCommonCipher();
			aes.GenerateIV();
			aes.GenerateKey();
			ICryptoTransform encrypt = aes.CreateEncryptor();
			UnicodeEncoding unicoder = new UnicodeEncoding();
			int bytesLen = unicoder.GetByteCount(password);
			ClrUInt8Array bytesClear = unicoder.GetBytes(password);
			ClrUInt8Array bytesEncrypted = encrypt.TransformFinalBlock(bytesClear, 0, bytesLen);
			result = new byte[aes.get_IV().getLength() + aes.get_Key().getLength() + bytesEncrypted.getLength()];
			int pos = 0;
			ArrayStaticWrapper.Copy(aes.get_IV(), 0, result, pos, aes.get_IV().getLength());
			pos += aes.get_IV().getLength();
			ArrayStaticWrapper.Copy(aes.get_Key(), 0, result, pos, aes.get_Key().getLength());
			pos += aes.get_Key().getLength();
			ArrayStaticWrapper.Copy(bytesEncrypted, 0, result, pos, bytesEncrypted.getLength());
			aes.Clear();

		}
		catch (CryptographicException ex)
		{
			result = null;
		}

		return result;

	
	}
	
	public static void EnsureQueue(String qName)
	{
	}
	public static String SendMessage(String qName, String strMsg, String label, String strCorId)
	{
		return SendMessage( qName,  strMsg,  label,  strCorId, Integer.valueOf(0));

	}
	// qName is "<broker url>,<queue name>"
	public static String SendMessage(String qName, String strMsg, String label, String strCorId, Integer iAppValue)
	{
		String strRet = null;
		
		// Text before the first comma is the broker URL, text between the first and second commas
		// the queue name; a name with no comma makes cNames[1] throw
		// ArrayIndexOutOfBoundsException, which is not a JMSException and so is not caught.
		String[] cNames= qName.split(",");
		ActiveMQConnectionFactory amf =  new ActiveMQConnectionFactory(cNames[0]);
		Connection cnn = null;
		try {
			cnn = amf.createConnection();
			cnn.start();
			// The session is transacted, so the acknowledge mode is ignored and the send only
			// takes effect at commit.
			Session sess = cnn.createSession(true, Session.AUTO_ACKNOWLEDGE);
			Queue queue= sess.createQueue(cNames[1]);
			MessageProducer prod = sess.createProducer(queue);
			TextMessage msg = sess.createTextMessage();
			msg.setStringProperty("label", label);
			msg.setText(strMsg); 
			if( strCorId!=null && !strCorId.trim().equals("")){
				msg.setJMSCorrelationID(strCorId);
			}
			
			prod.send(msg);
			sess.commit();
			cnn.close();
			// The message ID is assigned during send; on a JMSException the trace is printed and
			// null is returned.
			strRet=msg.getJMSMessageID();
		} catch (JMSException e) {

			e.printStackTrace();
		} finally {
			CloseConnection(cnn);
		}
	
		return strRet;
	}

	// Closes a connection that a failed send left open; closing a closed one does nothing.
	static void CloseConnection(Connection cnn)
	{
		if (cnn != null)
		{
			try {
				cnn.close();
			} catch (JMSException e) {
			}
		}
	}

	/**
	 * Writes to a new file named by a fresh GUID plus .xml, joined with a backslash, creating the
	 * directory if needed, so each call writes its own file; an empty directory name writes
	 * nothing.
	 */
	public static void StoreMsg(String directoryname, String strMsg)
	{
		if (directoryname.equals(""))
		{
			return;
		}
		if (!Directory.Exists(directoryname))
		{
			Directory.CreateDirectory(directoryname);
		}
		String newFileName = StringStaticWrapper.Concat(new Object[]{directoryname ,"\\" ,Guid.NewGuid() , ".xml"});
		StreamWriter sw = File.CreateText(newFileName);
		try
		{
			sw.WriteLine(strMsg);
		}
		finally
		{
			sw.Close();
		}

	}
	/**
	 * Like the two-argument overload but with a caller-chosen name, which File.CreateText
	 * overwrites, and no empty-name check.
	 */
	public static void StoreMsg(String directoryname, String filename, String strMsg)
	{
		if (!Directory.Exists(directoryname))
		{
			Directory.CreateDirectory(directoryname);
		}
		String newFileName = StringStaticWrapper.Concat(new Object[]{directoryname ,"\\" , filename});
		StreamWriter sw = File.CreateText(newFileName);
		try
		{
			sw.WriteLine(strMsg);
		}
		finally
		{
			sw.Close();
		}

	}
	public static void StoreXML(String fName, String data)
	{
		//Full path and file name
		StreamWriter sw = File.CreateText(fName);
		try
		{
			sw.WriteLine(data);
		}
		finally
		{
			sw.Close();
		}

	}
	/**
	 * Builds a header line, one "key:\tvalue" line per entry in enumerator order, then a blank
	 * line. Example: a table holding 1 -> a gives "KEY:\tVALUE\n1:\ta\n\n".
	 */
	public static String ToStringKeysAndValues(Hashtable myList)
	{
		IDictionaryEnumerator myEnumerator = myList.GetEnumerator();
		String strKeysAndValues = "KEY:\tVALUE\n";
		while (myEnumerator.MoveNext())
		{
			strKeysAndValues = StringStaticWrapper.Concat(new Object[] {strKeysAndValues, myEnumerator.get_Key(), ":\t", myEnumerator.get_Value(), "\n"});
		}
		strKeysAndValues = strKeysAndValues + "\n";
		return strKeysAndValues;
	}
}
