/*
 * Invoker-side application exception with its own five-level ResultCode; the no-argument
 * constructor starts at ResultSuccess, the other constructor takes the caller's code, and
 * set_Result may change it later.
 */
package Siteview.Messaging.FMCommon;

import system.ApplicationException;

public class FSMTInvokerException extends ApplicationException
{

	public enum ResultCode
	{
		 ResultSuccess, ResultWarning, ResultFailed, ResultRetry, ResultFatal
	}

	private ResultCode result;

	public FSMTInvokerException()
	{
		super();
		result = ResultCode.ResultSuccess;
	}

	public FSMTInvokerException(String msg, ResultCode r)
	{
		super(msg);
		result = r;

	}

	public ResultCode get_Result()
	{
		return result;
	}

	public void set_Result(ResultCode value)
	{
		result = value;
	}
}
