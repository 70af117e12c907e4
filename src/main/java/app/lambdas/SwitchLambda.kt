/*
 * A single Function0 whose invoke picks one of thirty bodies by caseIndex and runs it on the
 * receiver and argument fields it was built with. Each body casts those two fields to the types it
 * expects, so the index and the fields must be chosen together when the lambda is built. The
 * bodies fall into four groups: building descriptors and types for reflection and Java class
 * loading, picking a fragment's view model factory, locating preference storage, and forwarding
 * results to callbacks. Nothing is cached between calls, so each invoke recomputes its result from
 * the two fields.
 */
package app.lambdas

import adlisteners.AdLoadListener
import adloading.AdLoadTask

import android.content.Context

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

import annotationimpl.EntryRenderLambda
import annotations.Annotated
import annotations.AnnotationSet

import builtins.BuiltInsBase

import callbacks.IndexedCallback

import checker.CapturedTypeConstructor
import checker.TypeRefiner

import com.example.charginganimation.ui.animationScreen.categoryFragment.AnimationCategoryFragment
import com.example.charginganimation.ui.animationScreen.downloadAnimFragment.DownloadAnimFragment
import com.example.charginganimation.ui.downloadAnimationScreen.DownloadAnimationFragment
import com.example.charginganimation.ui.downloadWallpaperScreen.DownloadWallpaperFragment
import com.example.charginganimation.ui.language.LanguageFragment
import com.example.charginganimation.ui.personalScreen.PersonalisationFragment
import com.example.charginganimation.ui.planScreen.PlanFragment
import com.example.charginganimation.ui.settingScreen.SettingFragment
import com.example.charginganimation.ui.splashScreen.SplashFragment
import com.example.charginganimation.ui.wallpaperScreen.downloadWallpaperFragment.DownloadWallFragment

import app.utils.DownloadScreenBinding

import app.datastore3.PreferencesDataStoreDelegate
import datastorefiles.DataStoreFiles

import deserialization.DeserializationParts

import descriptors.AnnotatedDescriptor
import descriptors.ClassLookup
import descriptors.ClassModel
import descriptors.Declaration
import descriptors.FunctionMember

import descriptorsimpl.ClassConstructor
import descriptorsimpl.FunctionBase
import descriptorsimpl.ReceiverParameter
import descriptorsimpl.SyntheticClass
import descriptorsimpl.TypeAliasConstructor

import helpers.ListHelpers

import javaannotations.FqNameHolder

import javacontext.JavaComponents
import javacontext.PackageFragmentSource
import javacontext.TypeParameterResolver

import javadescriptors.JavaPackageScope
import javadescriptors.LazyJavaClass
import javadescriptors.LazyJavaPackage

import javastructure.JavaPackageModel

import javatypes.TypeQualifiers

import jvmbuiltins.BuiltInClassFactory
import jvmbuiltins.BuiltInsCustomizer
import jvmbuiltins.CloneableScope
import jvmbuiltins.PlatformBuiltIns

import names.SimpleName

import proto.EnumEntryProto

import reflection.ArgumentTypeLambda
import reflection.ArgumentsLambda
import reflection.FunctionImpl
import reflection.MemberRenderLambda
import reflection.ReflectType
import reflection.ReflectionError
import reflection.SignatureMapper

import storage.StorageHandle

import support.EnumOrdinals

import types.AbstractType
import types.ConcreteType
import types.DeferredType
import types.TypeProjection
import types.TypeSubstitutor

import typemodel.TypeMarker

import work.Operation
import work.OperationResult

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

// One lambda class serving several call sites; caseIndex selects the body.
class SwitchLambda(private val caseIndex: Int, private val receiver: Any?, private val argument: Any?) : Lambda<Any?>(
    0), Function0<Any?> {

    /**
     * Fixes the case at 4, with the reflect type as receiver and the optional Java type
     * computation as argument. A null computation stays null, and case 4 checks for that before
     * giving each argument projection a Java type computation.
     */
    constructor(kType: ReflectType, computeJavaType: (() -> Any?)?) : this(4, kType, computeJavaType as Lambda<*>?)

    /**
     * The result is typed Any?, so callers cast it to what their case produces: a List for cases
     * 0, 2 and 4, a String for case 5, possibly null for cases 10 and 22, and Unit for case 24 and
     * the fallback.
     */
    override fun invoke(): Any? {
        // Any index outside 0..28 reaches the else branch, which treats the receiver as an
        // Operation.
        when (caseIndex) {
            0 -> {
                val deserializedClass = receiver as DeserializedClass
                // The annotation loader comes from the deserialization components held in the
                // deserialized class's context.
                val annotationLoader = (deserializedClass.context.components as DeserializationParts).annotationLoader
                val enumEntry = argument as EnumEntryProto
                // Loads the annotations of one enum entry against the class's proto container and
                // returns them as a List.
                return annotationLoader.loadEnumEntryAnnotations(deserializedClass.protoContainer, enumEntry).toList()
            }
            1 -> {
                // The deferred type's stored computation runs again on every invoke, and its
                // result must be both a TypeMarker and an AbstractType.
                val type = ((argument as DeferredType).computation as () -> Any?).invoke() as TypeMarker
                // The refiner leaves the type unchanged.
                receiver as TypeRefiner
                return type as AbstractType
            }
            2 -> {
                // Reading the lazy's value computes the supertypes on first access. A null list
                // counts as no supertypes, so the result is then an empty list.
                val supertypes = ((receiver as CapturedTypeConstructor).supertypesLazy as Lazy<*>).value as List<*>?
                return (supertypes ?: emptyList<Any?>()).map { (it as ConcreteType).refine(argument as TypeRefiner) }
            }
            3 -> {
                // Finds the one function or constructor of the container whose JVM signature
                // equals the stored signature string.
                val function = receiver as FunctionImpl
                val container = function.container
                val name = argument as String
                val signature = function.signature
                // The name "<init>" selects the container's constructors. Any other name looks up
                // functions by that identifier.
                val members: Iterable<*> = if (name == "<init>") container.constructorDescriptors().toList()
                    else container.getFunctions(SimpleName.identifier(name))
                val matching = ArrayList<Any?>()
                for (member in members) {
                    // The match is exact string equality between the stored signature and the
                    // signature mapped from each candidate.
                    if (SignatureMapper.mapSignature(member as FunctionMember).asString() == signature) {
                        matching.add(member)
                    }
                }
                // Exactly one match is required. With two overloads mapping to the same signature,
                // or with none matching, size is 2 or 0 and the error is thrown.
                if (matching.size != 1) {
                    // Every candidate is listed one per line in the error message, so the message
                    // shows what the container actually has.
                    val rendered = members.joinToString("\n", transform = MemberRenderLambda.INSTANCE)
                    throw ReflectionError("Function '$name' (JVM signature: $signature) not resolved in $container:" +
                        (if (rendered.length == 0) " no members found" else "\n" + rendered))
                }
                return matching.single() as FunctionMember
            }
            4 -> {
                val kType = receiver as ReflectType
                val arguments = kType.type.arguments()
                // A type with no arguments returns at once, before the shared lazy is created.
                if (arguments.isEmpty()) {
                    return emptyList<Any?>()
                }
                // One lazy is shared by every argument projection. PUBLICATION mode lets
                // concurrent threads compute it, but all of them see the first stored value.
                val argumentTypes = lazy(LazyThreadSafetyMode.PUBLICATION, ArgumentsLambda(kType, 0))
                return arguments.mapIndexed { index, item ->
                    val projection = item as TypeProjection
                    // A star projection carries no type, so it becomes KTypeProjection.STAR and no
                    // Java type computation is built for it.
                    if (projection.isStarProjection()) {
                        KTypeProjection.STAR
                    } else {
                        val type = projection.type()
                        // A projection gets a Java type computation only when the outer type had
                        // one. The index lets that computation pick this argument's type from the
                        // shared lazy.
                        val javaType = if (argument == null) null else ArgumentTypeLambda(index, kType, argumentTypes, 0)
                        val projectedType = ReflectType(type, javaType)
                        // The projection kind's ordinal picks the variance: 0 gives invariant, 1
                        // gives IN and 2 gives OUT. For example, an argument whose kind has
                        // ordinal 1 becomes KTypeProjection(KVariance.IN, type). Any other ordinal
                        // throws NoWhenBranchMatchedException.
                        when (EnumOrdinals.ordinal(projection.projectionKind())) {
                            0 -> KTypeProjection.invariant(projectedType)
                            1 -> KTypeProjection(KVariance.IN, projectedType)
                            2 -> KTypeProjection(KVariance.OUT, projectedType)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }
            5 -> {
                // Renders an annotation as text. A class with canonical name a.B and two map
                // entries gives "@a.B(e1, e2)", where e1 and e2 are whatever EntryRenderLambda
                // makes of each entry. An empty map gives "@a.B()".
                val builder = StringBuilder()
                builder.append('@')
                builder.append((receiver as Class<*>).canonicalName)
                (argument as Map<*, *>).entries.joinTo(builder, ", ", "(", ")", transform = EntryRenderLambda.INSTANCE)
                return builder.toString()
            }
            6 -> {
                val factory = receiver as BuiltInClassFactory
                val computeContainingDeclaration = factory.computeContainingDeclaration
                val module = factory.module
                // The containing declaration comes from running the factory's stored function on
                // its module.
                val containingDeclaration = computeContainingDeclaration.invoke(module) as Declaration
                val cloneableName = BuiltInClassFactory.CLONEABLE_NAME
                // The synthetic class gets exactly one supertype, the module's Any type.
                val supertypes = ListHelpers.listOfOne(module.builtIns.anyType()) as Collection<*>
                val storageManager = argument as StorageHandle
                val cloneable = SyntheticClass(containingDeclaration, cloneableName, 4, 2, supertypes, storageManager)
                // The class is initialized before it is returned. Its member scope is built with
                // the same storage manager and the class itself, so the scope and the class refer
                // to each other.
                cloneable.initialize(CloneableScope(storageManager, cloneable), emptySet<Any?>(), null)
                return cloneable
            }
            7 -> {
                val builtIns: BuiltInsBase = receiver as PlatformBuiltIns
                val builtInsModule = builtIns.builtInsModule
                // The settings computation is handed to the customizer as a callback over the same
                // built-ins and is not evaluated here.
                val settingsComputation = IndexedCallback(builtIns, 14)
                val storageManager = argument as StorageHandle
                return BuiltInsCustomizer(builtInsModule, storageManager, settingsComputation)
            }
            8 -> {
                val customizer = receiver as BuiltInsCustomizer
                val ownerModule = customizer.moduleHolder().module
                val cloneableClassId = BuiltInClassFactory.CLONEABLE_CLASS_ID
                val fallbackModule = customizer.moduleHolder().module
                val storageManager = argument as StorageHandle
                // Searches the module and its dependencies for the Cloneable class id, falling
                // back to FallbackClasses over the same storage manager and module, and returns
                // the class's default type.
                return ClassLookup.findAcrossDependencies(ownerModule, cloneableClassId,
                    FallbackClasses(storageManager, fallbackModule)).defaultType()
            }
            9 -> {
                val lazyClass = receiver as LazyJavaClass
                val outerContext = lazyClass.outerContext
                // Every component is read from the outer context only to be passed, unchanged,
                // into a new JavaComponents.
                val components = outerContext.components as JavaComponents
                val storageManager = components.storageManager
                val typeChecker = components.typeChecker
                val nullabilityState = components.nullabilityState
                val classLocator = components.classLocator
                val binaryClassLocator = components.binaryClassLocator
                val deserializedResolver = components.deserializedResolver
                val signatureHook = components.signatureHook
                val errorSink = components.errorSink
                val cacheHook = components.cacheHook
                val valueEvaluator = components.valueEvaluator
                val fallbackErrorSink = components.fallbackErrorSink
                val sourceFactory = components.sourceFactory
                val moduleClassResolver = components.moduleClassResolver
                val loopChecker = components.loopChecker
                val lookupTracker = components.lookupTracker
                val module = components.module
                val reflectionTypes = components.reflectionTypes
                val qualifierResolver = components.qualifierResolver
                val signatureChecker = components.signatureChecker
                val typeSettings = components.typeSettings
                val settings = components.settings
                val settingsResolver = components.settingsResolver
                // typeChecker and nullabilityState are read early but passed near the end, because
                // the argument order must follow the JavaComponents constructor, not the order of
                // the reads. Swapping two same-typed arguments would compile but build the wrong
                // components.
                val copiedComponents = JavaComponents(storageManager, classLocator, binaryClassLocator,
                    deserializedResolver, signatureHook, errorSink, cacheHook, valueEvaluator, fallbackErrorSink,
                    sourceFactory, moduleClassResolver, loopChecker, lookupTracker, module, reflectionTypes,
                    qualifierResolver, signatureChecker, typeSettings, settings, typeChecker, nullabilityState,
                    settingsResolver)
                val defaultQualifiers = outerContext.defaultQualifiersLazy
                val typeParameterResolver = outerContext.typeParameterResolver as TypeParameterResolver
                // The new context keeps the outer context's type parameter resolver and its
                // still-unforced default qualifiers lazy.
                val context = DownloadScreenBinding(copiedComponents, typeParameterResolver, defaultQualifiers as Lazy<*>)
                val containingDeclaration = lazyClass.containingDeclaration
                val additionalSupertypeClass = argument as ClassModel
                val javaClassModel = lazyClass.javaClassModel
                // Rebuilds the Java class with the same containing declaration and class model,
                // adding the argument as an extra supertype class.
                return LazyJavaClass(context, containingDeclaration, javaClassModel, additionalSupertypeClass)
            }
            10 -> {
                val original = receiver as TypeAliasConstructor
                val storageManager = original.storageManager
                val underlyingConstructor = argument as ClassConstructor
                // The annotations and kind of the new alias constructor come from the underlying
                // constructor, while the source comes from the type alias.
                val annotations = (underlyingConstructor as Annotated).annotations
                val underlyingFunction = argument as FunctionBase
                val kind = underlyingFunction.kind()
                val typeAlias = original.typeAlias
                val source = typeAlias.source()
                val aliasConstructor: FunctionBase = TypeAliasConstructor(storageManager, original.typeAlias,
                    underlyingConstructor, original, annotations, kind, source)
                // A substitutor exists only when the alias expands to a class. Otherwise the
                // method returns null and the constructor just built is dropped.
                val substitutor = if (typeAlias.classDescriptor() == null) null
                    else TypeSubstitutor.create(typeAlias.expandedType())
                if (substitutor == null) {
                    return null
                }
                var dispatchReceiver: ReceiverParameter? = null
                // The dispatch receiver is substituted only when the underlying function has one.
                // Otherwise it stays null.
                val underlyingDispatchReceiver = underlyingFunction.dispatchReceiverParameter
                if (underlyingDispatchReceiver != null) {
                    dispatchReceiver = underlyingDispatchReceiver.substitute(substitutor)
                }
                val contextReceivers = underlyingFunction.contextReceiverParameters()
                    .map { (it as ReceiverParameter).substitute(substitutor) }
                aliasConstructor.initialize(null, dispatchReceiver, contextReceivers, typeAlias.declaredTypeParameters(),
                    original.valueParameters(), original.returnType!!, 1, typeAlias.visibility)
                return aliasConstructor
            }
            11 -> {
                // Reading the lazy's value creates the owner on first access. If that owner
                // supplies a default view model factory, it is used; otherwise the fragment's own
                // factory is used. The other fragment cases follow the same rule with their own
                // fragment class.
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner?
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as AnimationCategoryFragment).defaultViewModelProviderFactory
            }
            12 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner?
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as DownloadAnimFragment).defaultViewModelProviderFactory
            }
            13 -> {
                // Opens the SharedPreferences file named by the argument in private mode, so only
                // this app can read it.
                return (receiver as Context).getSharedPreferences(argument as String, Context.MODE_PRIVATE)
            }
            14 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner?
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as DownloadAnimationFragment).defaultViewModelProviderFactory
            }
            15 -> {
                val components = (receiver as DownloadScreenBinding).components as JavaComponents
                // Looks up the built-in class by its fully qualified name in the module's
                // built-ins and returns its default type.
                return components.module.builtIns.builtInClass((argument as FqNameHolder).fqName).defaultType()
            }
            16 -> {
                val context = receiver as Context
                val name = (argument as PreferencesDataStoreDelegate).name
                // The file name is the delegate's name plus ".preferences_pb", so the name
                // "settings" gives "settings.preferences_pb". DataStoreFiles decides the folder.
                return DataStoreFiles.dataStoreFile(context, name + ".preferences_pb")
            }
            17 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner?
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as DownloadWallpaperFragment).defaultViewModelProviderFactory
            }
            18 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner?
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as LanguageFragment).defaultViewModelProviderFactory
            }
            19 -> {
                val annotations = (argument as AnnotatedDescriptor).annotations
                val context = receiver as DownloadScreenBinding
                val components = context.components as JavaComponents
                // Forcing the lazy may yield null qualifiers. The resolver merges them with the
                // annotations of the descriptor passed as argument.
                val typeQualifiers = (context.typeQualifiersLazy as Lazy<*>).value as TypeQualifiers?
                return components.qualifierResolver.mergeDefaultQualifiers(typeQualifiers, annotations)
            }
            20 -> {
                val context = receiver as DownloadScreenBinding
                val annotations = argument as AnnotationSet
                val components = context.components as JavaComponents
                // The same merge as case 19, except that the argument is itself the annotation set
                // rather than a descriptor holding one.
                val typeQualifiers = (context.typeQualifiersLazy as Lazy<*>).value as TypeQualifiers?
                return components.qualifierResolver.mergeDefaultQualifiers(typeQualifiers, annotations)
            }
            21 -> {
                val context = (receiver as PackageFragmentSource).context
                val javaPackage = argument as JavaPackageModel
                // The new lazy package shares the receiver's context, so it uses the same
                // components as the fragment source.
                return LazyJavaPackage(context, javaPackage)
            }
            22 -> {
                val classLocator = ((receiver as DownloadScreenBinding).components as JavaComponents).classLocator
                val packageFqName = (argument as JavaPackageScope).ownerPackage.fqName
                // The class locator resolves no package for this name.
                return null
            }
            23 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner?
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as PersonalisationFragment).defaultViewModelProviderFactory
            }
            24 -> {
                ((receiver as AdLoadTask).listener as AdLoadListener)
                    .onAdLoaded(argument as com.applovin.impl.sdk.ad.d_2?)
                return Unit
            }
            25 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner?
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as PlanFragment).defaultViewModelProviderFactory
            }
            26 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner?
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as SettingFragment).defaultViewModelProviderFactory
            }
            27 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner?
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as SplashFragment).defaultViewModelProviderFactory
            }
            28 -> {
                val owner = (argument as Lazy<*>).value as ViewModelStoreOwner?
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (receiver as DownloadWallFragment).defaultViewModelProviderFactory
            }
            else -> {
                val operation = receiver as Operation
                // The ref's element is read when invoke runs, not when the lambda is built, so a
                // result stored in the ref later is the one delivered. The callback receives the
                // operation itself along with the result.
                operation.callback.onResult(operation, (argument as Ref.ObjectRef<*>).element as OperationResult?)
                return Unit
            }
        }
    }
}
