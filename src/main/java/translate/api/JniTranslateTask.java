/*
 * Callable that translates one fixed text through a given TranslateJni when it is run.
 */
package translate.api;

import app.download.core.TranslateException;

import com.google.mlkit.nl.translate.TranslatorImpl;
import com.google.mlkit.nl.translate.internal.TranslateJni;

import java.util.concurrent.Callable;

public final class JniTranslateTask implements Callable
{
	public final TranslateJni jni;
	public final String text;
	
	public JniTranslateTask(TranslateJni jni, String text)
	{
		this.jni = jni;
		this.text = text;
	}
	
	@Override
	public final Object call() throws TranslateException
	{
		// Reads the static field of TranslatorImpl; the value itself is not used.
		int iVar = TranslatorImpl.translations;
		// The result of translate becomes the task's result, and any TranslateException passes out
		// of call uncaught.
		return this.jni.translate(this.text);
	}
}
