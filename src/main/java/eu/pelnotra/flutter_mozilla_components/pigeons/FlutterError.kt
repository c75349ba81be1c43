package eu.pelnotra.flutter_mozilla_components.pigeons

/**
 * Error class containing detailed information about platform errors.
 *
 * This class is used for pigeon communication between Flutter and platform code.
 *
 * @property code The error condition.
 * @property message The error message.
 * @property details The error details. Must be a datatype supported by the api codec.
 */
class FlutterError (
  val code: String,
  override val message: String? = null,
  val details: Any? = null
) : Throwable()
