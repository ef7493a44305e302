/*
 * Application exception that carries a ResultCode grading the outcome, from success to fatal,
 * alongside its message. The no-argument, message-only and inner-exception constructors start the
 * code at ResultSuccess, the two-argument constructor takes it from the caller, and set_Result can
 * replace it after construction.
 */
package Siteview.Messaging.FMCommon;

import system.ApplicationException;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class FSMTException extends ApplicationException
{
	public enum ResultCode
	{
		ResultSuccess, ResultWarning, ResultFailed, ResultRetry, ResultFatal
	}

	public FSMTException()
	{
		super();
		result=ResultCode.ResultSuccess;
	}

	public FSMTException(String msg)
	{
		super(msg);
		result=ResultCode.ResultSuccess;
	}

	protected FSMTException(SerializationInfo info, StreamingContext context)
	{
		super(info, context);
	}

	public FSMTException(String msg, ResultCode r)
	{
		super(msg);
		result = r;
	}

	public FSMTException(String message, system.Exception inner)
	{
		super(message, inner);
		result=ResultCode.ResultSuccess;
		
	}

	private ResultCode result;
	public ResultCode get_Result()
	{
		return result;
	}
	public void set_Result(ResultCode value)
	{
		result = value;
	}
}
