package sms;

/**
 * Stand-in for the SMS billing SDK's module, which talks to the billing server. It reaches no
 * server and never reports a payment, so the activation flags stay as they are.
 */
public class SmsModule {
}
