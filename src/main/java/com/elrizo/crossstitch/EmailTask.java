package com.elrizo.crossstitch;

import android.os.AsyncTask;

import javax.mail.AuthenticationFailedException;
import javax.mail.MessagingException;

/**
 * Background task that mails main.mailBody; doInBackground returns a Boolean telling whether
 * sending succeeded.
 */
final class EmailTask extends AsyncTask {
	final Main main;
	Mailer mailer = new Mailer("sender@mail.example", "YOUR_MAIL_PASSWORD");

	@Override
	protected final Object doInBackground(Object... params) {
		return sendMail();
	}

	public EmailTask(Main main) {
		this.main = main;
		String[] toArr = { "sender@mail.example" };
		mailer.setTo(toArr);
		mailer.setFrom("sender@mail.example");
		mailer.setSubject("Crossstitch Barcode");
		// The body is read once here, so later changes to mailBody are not sent.
		mailer.setBody(main.mailBody);
	}

	private Boolean sendMail() {
		boolean networkAvailable = NetworkUtils.isNetworkAvailable(this.main);
		// Starts from the network's state, so with no network nothing is sent and false is returned.
		Boolean mailSent = networkAvailable;

		if (networkAvailable) {
			try {
				mailer.send();
			} catch (AuthenticationFailedException e) {
				e.printStackTrace();
				mailSent = false;
			} catch (MessagingException e) {
				e.printStackTrace();
				mailSent = false;
			} catch (Exception e) {
				e.printStackTrace();
				mailSent = false;
			}

		}

		return mailSent;
	}

}
