/*
 * Supplies no functions, properties, constructors or nested classes for any class, and filters
 * members by kind. Kind 1 accepts every function, while every other kind rejects functions that
 * carry FilterAnnotations.excludedAnnotation. The four shared instances cover kinds 0 to 3, so
 * kinds 0, 2 and 3 behave the same.
 */
package app.descriptors

import app.functions.FunctionDeclaration
import app.model.ClassDeclaration
import app.naming.DeclarationName

class EmptyContributor(val kind: Int) :
    ClassPartsProvider, DeclarationFilter {

    companion object {
        @JvmField
        val emptyInstance = EmptyContributor(0)

        @JvmField
        val trueInstance = EmptyContributor(1)

        @JvmField
        val secondInstance = EmptyContributor(2)

        @JvmField
        val thirdInstance = EmptyContributor(3)
    }

    override fun getFunctions(name: DeclarationName, classDescriptor: ClassDeclaration): Collection<Any?> = emptyList()

    override fun getProperties(classDescriptor: ClassDeclaration): Collection<Any?> = emptyList()

    override fun getConstructors(classDescriptor: ClassDeclaration): Collection<Any?> = emptyList()

    override fun getNestedClasses(classDescriptor: ClassDeclaration): Collection<Any?> = emptyList()

    override fun isAcceptedMember(classDescriptor: ClassDeclaration, function: FunctionDeclaration): Boolean =
        when (kind) {
            1 -> true
            else -> !function.annotations.hasAnnotation(FilterAnnotations.excludedAnnotation)
        }
}
