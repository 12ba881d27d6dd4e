/*
 * Sends one message per send() call, built from the sender, recipients, subject and body stored by
 * the setters. Those fields start empty, so the setters must be called first. The session uses
 * this object as its authenticator, which lets getPasswordAuthentication answer the server's login
 * request with the stored user and password.
 */
package com.elrizo.crossstitch;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends a plain text mail over SMTP, logging in with the given user and password. The server is
 * taken from the settings mail.smtp.host and mail.smtp.port (system properties), by default
 * smtp.mail.example on port 587.
 */
public final class Mailer extends Authenticator {
	private final String user;
	private final String password;
	private String[] to = new String[0];
	private String from = "";
	private String subject = "";
	private String body = "";

	public Mailer(String user, String password) {
		this.user = user;
		this.password = password;
	}

	public void setTo(String[] to) {
		this.to = to;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setBody(String body) {
		this.body = body;
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(user, password);
	}

	public boolean send() throws Exception {
		Properties props = new Properties();
		props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp.mail.example"));
		props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "587"));
		props.put("mail.smtp.auth", "true");
		// Login is required, and STARTTLS is enabled so the session can switch the connection to
		// TLS before the credentials are sent.
		props.put("mail.smtp.starttls.enable", "true");
		Session session = Session.getInstance(props, this);
		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(from));
		// Each recipient string is parsed into an address here, so one malformed entry throws
		// before anything is sent.
		InternetAddress[] addresses = new InternetAddress[to.length];
		for (int i = 0; i < to.length; i++) {
			addresses[i] = new InternetAddress(to[i]);
		}
		message.setRecipients(Message.RecipientType.TO, addresses);
		message.setSubject(subject);
		message.setText(body);
		Transport.send(message);
		// Returns true only after Transport.send has completed. Any failure reaches the caller as
		// an exception, never as false.
		return true;
	}
}
