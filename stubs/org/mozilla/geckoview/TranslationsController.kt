// Stand-in for GeckoView's TranslationsController: the runtime's language model management, which
// answers at once. There are no models to manage here.
package org.mozilla.geckoview

class TranslationsController {
    class RuntimeTranslation {
        class ModelManagementOptions(val operation: String?, val operationLevel: String?) {
            class Builder {
                private var operation: String? = null
                private var operationLevel: String? = null

                fun operation(operation: String) = apply { this.operation = operation }

                fun operationLevel(operationLevel: String) = apply { this.operationLevel = operationLevel }

                fun build() = ModelManagementOptions(operation, operationLevel)
            }
        }

        companion object {
            @JvmStatic
            fun manageLanguageModel(options: ModelManagementOptions): GeckoResult<Void> = GeckoResult.fromValue(null)
        }
    }
}
