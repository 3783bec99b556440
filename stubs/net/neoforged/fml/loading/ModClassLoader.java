// Stand-in for NeoForge's loader: applies the mod's mixins with the real Mixin.
package net.neoforged.fml.loading;

import java.io.*;
import java.net.URL;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.MixinEnvironment.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class ModClassLoader extends ClassLoader {
    private static IMixinTransformer transformer;
    private static IConsumer<Phase> phase;

    public ModClassLoader(ClassLoader parent) { super(parent); }

    @Override
    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        URL url = getParent().getResource(name.replace('.', '/') + ".class");
        // Only classes in directories get mixins; jar classes load untouched, unlike NeoForge.
        if (url == null || !url.getProtocol().equals("file") || findLoadedClass(name) != null) {
            return super.loadClass(name, resolve);
        }
        try {
            if (transformer == null) {
                MixinBootstrap.init();
                // Always client here; NeoForge takes the side from the running dist.
                MixinEnvironment.getDefaultEnvironment().setSide(Side.CLIENT);
                try (Scanner toml = new Scanner(getSystemResourceAsStream("META-INF/neoforge.mods.toml"))) {
                    // Reads only a config line directly under [[mixins]], by regex, where NeoForge
                    // parses the TOML.
                    toml.findAll("\\[\\[mixins]]\\s*config\\s*=\\s*\"(.+)\"").forEach(m -> Mixins.addConfiguration(m.group(1)));
                }
                phase.accept(Phase.DEFAULT);
            }
            byte[] bytes = transformer.transformClassBytes(name, name, url.openStream().readAllBytes());
            return defineClass(name, bytes, 0, bytes.length);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    public static class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
        private final Map<IPropertyKey, Object> properties = new HashMap<>();

        record Key(String name) implements IPropertyKey {}

        @Override
        public void offer(IMixinInternal internal) {
            if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
            super.offer(internal);
        }

        @Override
        public void wire(Phase initialPhase, IConsumer<Phase> phaseConsumer) {
            super.wire(initialPhase, phaseConsumer);
            phase = phaseConsumer;
        }

        @Override protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }
        public String getName() { return "NeoForge"; }
        public boolean isValid() { return true; }
        public IClassProvider getClassProvider() { return this; }
        public IClassBytecodeProvider getBytecodeProvider() { return this; }
        public ITransformerProvider getTransformerProvider() { return null; }
        public IClassTracker getClassTracker() { return null; }
        public IMixinAuditTrail getAuditTrail() { return null; }
        public Collection<String> getPlatformAgents() { return List.of(); }
        public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
        public InputStream getResourceAsStream(String name) { return getSystemResourceAsStream(name); }
        public URL[] getClassPath() { return new URL[0]; }
        public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
        public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, getSystemClassLoader()); }
        public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }
        public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
        public ClassNode getClassNode(String name, boolean run) throws IOException { return getClassNode(name, run, 0); }

        public ClassNode getClassNode(String name, boolean run, int readerFlags) throws IOException {
            ClassNode node = new ClassNode();
            new ClassReader(name).accept(node, readerFlags);
            return node;
        }

        public IPropertyKey resolveKey(String name) { return new Key(name); }
        public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
        public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
        public <T> T getProperty(IPropertyKey key, T def) { return (T) properties.getOrDefault(key, def); }
        public String getPropertyString(IPropertyKey key, String def) { return Objects.toString(properties.get(key), def); }
    }
}
