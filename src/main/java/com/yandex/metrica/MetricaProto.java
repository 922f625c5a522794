package com.yandex.metrica;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class MetricaProto {

    private static Descriptors.Descriptor timeDescriptor;
    private static GeneratedMessage.FieldAccessorTable timeFieldAccessorTable;
    private static Descriptors.Descriptor reportMessageDescriptor;
    private static GeneratedMessage.FieldAccessorTable reportMessageFieldAccessorTable;
    private static Descriptors.Descriptor sessionDescriptor;
    private static GeneratedMessage.FieldAccessorTable sessionFieldAccessorTable;
    private static Descriptors.Descriptor sessionDescDescriptor;
    private static GeneratedMessage.FieldAccessorTable sessionDescFieldAccessorTable;
    private static Descriptors.Descriptor locationDescriptor;
    private static GeneratedMessage.FieldAccessorTable locationFieldAccessorTable;
    private static Descriptors.Descriptor networkInfoDescriptor;
    private static GeneratedMessage.FieldAccessorTable networkInfoFieldAccessorTable;
    private static Descriptors.Descriptor cellularNetworkInfoDescriptor;
    private static GeneratedMessage.FieldAccessorTable cellularNetworkInfoFieldAccessorTable;
    private static Descriptors.Descriptor eventDescriptor;
    private static GeneratedMessage.FieldAccessorTable eventFieldAccessorTable;
    private static Descriptors.Descriptor requestParametersDescriptor;
    private static GeneratedMessage.FieldAccessorTable requestParametersFieldAccessorTable;
    private static Descriptors.FileDescriptor fileDescriptor;

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    public static final class Time extends GeneratedMessage implements TimeOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final Time defaultInstance = new Time();
        private int bitField0_;
        private long timestamp_;
        private int timeZone_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private Time() {
        }

        private Time(TimeBuilder timeBuilder) {
            super(timeBuilder);
        }

        public static Time getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Time getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MetricaProto.timeDescriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return MetricaProto.timeFieldAccessorTable;
        }

        public boolean hasTimestamp() {
            return (bitField0_ & 1) == 1;
        }

        public long getTimestamp() {
            return timestamp_;
        }

        public boolean hasTimeZone() {
            return (bitField0_ & 2) == 2;
        }

        public int getTimeZone() {
            return timeZone_;
        }

        @Override
        public final boolean isInitialized() {
            byte b2 = memoizedIsInitialized;
            if (b2 != -1) {
                return b2 == 1;
            }
            if (!hasTimestamp()) {
                memoizedIsInitialized = 0;
                return false;
            } else if (!hasTimeZone()) {
                memoizedIsInitialized = 0;
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) {
                codedOutputStream.writeUInt64(1, timestamp_);
            }
            if ((bitField0_ & 2) == 2) {
                codedOutputStream.writeSInt32(2, timeZone_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int i = memoizedSerializedSize;
            if (i == -1) {
                i = 0;
                if ((bitField0_ & 1) == 1) {
                    i = 0 + CodedOutputStream.computeUInt64Size(1, timestamp_);
                }
                if ((bitField0_ & 2) == 2) {
                    i += CodedOutputStream.computeSInt32Size(2, timeZone_);
                }
                int serializedSize = i + getUnknownFields().getSerializedSize();
                memoizedSerializedSize = serializedSize;
                i = serializedSize;
            }
            return i;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static TimeBuilder newBuilder() {
            return new TimeBuilder();
        }

        public static TimeBuilder newBuilder(Time time) {
            return new TimeBuilder().mergeTime(time);
        }

        @Override
        public TimeBuilder newBuilderForType() {
            return new TimeBuilder();
        }

        @Override
        protected TimeBuilder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
            return new TimeBuilder(builderParent);
        }

        @Override
        public TimeBuilder toBuilder() {
            return newBuilder(this);
        }

        public static final class TimeBuilder extends GeneratedMessage.Builder<TimeBuilder> implements TimeOrBuilder {
            private int bitField0_;
            private long timestamp_;
            private int timeZone_;

            private TimeBuilder() {
                maybeForceBuilderInitialization();
            }

            private TimeBuilder(GeneratedMessage.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean z = alwaysUseFieldBuilders;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return MetricaProto.timeFieldAccessorTable;
            }

            @Override
            public TimeBuilder clear() {
                super.clear();
                timestamp_ = 0L;
                bitField0_ &= -2;
                timeZone_ = 0;
                bitField0_ &= -3;
                return this;
            }

            @Override
            public TimeBuilder clone() {
                return newBuilder().mergeTime(buildPartial());
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Time.getDescriptor();
            }

            @Override
            public Time getDefaultInstanceForType() {
                return Time.getDefaultInstance();
            }

            @Override
            public Time build() {
                Time buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            @Override
            public Time buildPartial() {
                Time time = new Time(this);
                int i = this.bitField0_;
                int i2 = 0;
                if ((i & 1) == 1) {
                    i2 = 0 | 1;
                }
                time.timestamp_ = timestamp_;
                if ((i & 2) == 2) {
                    i2 |= 2;
                }
                time.timeZone_ = timeZone_;
                time.bitField0_ = i2;
                onBuilt();
                return time;
            }

            @Override
            public TimeBuilder mergeFrom(Message message) {
                if (message instanceof Time) {
                    return mergeTime((Time) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public TimeBuilder mergeTime(Time time) {
                if (time == Time.getDefaultInstance()) {
                    return this;
                }
                if (time.hasTimestamp()) {
                    setTimestamp(time.getTimestamp());
                }
                if (time.hasTimeZone()) {
                    setTimeZone(time.getTimeZone());
                }
                mergeUnknownFields(time.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return hasTimestamp() && hasTimeZone();
            }

            @Override
            public TimeBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                UnknownFieldSet.Builder builderNewBuilder = UnknownFieldSet.newBuilder(getUnknownFields());
                while (true) {
                    int tag = codedInputStream.readTag();
                    if (tag == 0) {
                        setUnknownFields(builderNewBuilder.build());
                        onChanged();
                        return this;
                    } else if (tag == 8) {
                        bitField0_ |= 1;
                        timestamp_ = codedInputStream.readUInt64();
                    } else if (tag == 16) {
                        bitField0_ |= 2;
                        timeZone_ = codedInputStream.readSInt32();
                    } else if (!parseUnknownField(codedInputStream, builderNewBuilder, extensionRegistryLite, tag)) {
                        setUnknownFields(builderNewBuilder.build());
                        onChanged();
                        return this;
                    }
                }
            }

            public boolean hasTimestamp() {
                return (bitField0_ & 1) == 1;
            }

            public TimeBuilder setTimestamp(long j) {
                bitField0_ |= 1;
                timestamp_ = j;
                onChanged();
                return this;
            }

            public boolean hasTimeZone() {
                return (bitField0_ & 2) == 2;
            }

            public TimeBuilder setTimeZone(int i) {
                bitField0_ |= 2;
                timeZone_ = i;
                onChanged();
                return this;
            }
        }

        static {
            defaultInstance.timestamp_ = 0L;
            defaultInstance.timeZone_ = 0;
        }
    }

    public interface TimeOrBuilder extends MessageOrBuilder {
    }

    public static final class ReportMessage extends GeneratedMessage implements ReportMessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final ReportMessage defaultInstance = new ReportMessage();
        private int bitField0_;
        private Time sendTime_;
        private Time receiveTime_;
        private List<Session> sessions_;
        private RequestParameters requestParameters_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private ReportMessage() {
        }

        private ReportMessage(ReportMessageBuilder reportMessageBuilder) {
            super(reportMessageBuilder);
        }

        public static ReportMessage getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public ReportMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MetricaProto.reportMessageDescriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return MetricaProto.reportMessageFieldAccessorTable;
        }

        public boolean hasSendTime() {
            return (bitField0_ & 1) == 1;
        }

        public Time getSendTime() {
            return sendTime_;
        }

        public boolean hasReceiveTime() {
            return (bitField0_ & 2) == 2;
        }

        public Time getReceiveTime() {
            return receiveTime_;
        }

        public List<Session> getSessionsList() {
            return sessions_;
        }

        public int getSessionsCount() {
            return sessions_.size();
        }

        public Session getSessions(int i) {
            return sessions_.get(i);
        }

        public boolean hasRequestParameters() {
            return (bitField0_ & 4) == 4;
        }

        public RequestParameters getRequestParameters() {
            return requestParameters_;
        }

        @Override
        public final boolean isInitialized() {
            byte b2 = memoizedIsInitialized;
            boolean z = true;
            if (b2 != -1) {
                if (b2 != 1) {
                    z = false;
                }
                return z;
            } else if (!hasSendTime()) {
                memoizedIsInitialized = 0;
                return false;
            } else if (!getSendTime().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            } else if (hasReceiveTime() && !getReceiveTime().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            } else {
                for (int i = 0; i < getSessionsCount(); i++) {
                    if (!getSessions(i).isInitialized()) {
                        memoizedIsInitialized = 0;
                        return false;
                    }
                }
                memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) {
                codedOutputStream.writeMessage(1, sendTime_);
            }
            if ((bitField0_ & 2) == 2) {
                codedOutputStream.writeMessage(2, receiveTime_);
            }
            for (int i = 0; i < sessions_.size(); i++) {
                codedOutputStream.writeMessage(3, sessions_.get(i));
            }
            if ((bitField0_ & 4) == 4) {
                codedOutputStream.writeMessage(4, requestParameters_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int i = memoizedSerializedSize;
            if (i == -1) {
                i = 0;
                if ((bitField0_ & 1) == 1) {
                    i = 0 + CodedOutputStream.computeMessageSize(1, sendTime_);
                }
                if ((bitField0_ & 2) == 2) {
                    i += CodedOutputStream.computeMessageSize(2, receiveTime_);
                }
                for (int i2 = 0; i2 < sessions_.size(); i2++) {
                    i += CodedOutputStream.computeMessageSize(3, sessions_.get(i2));
                }
                if ((bitField0_ & 4) == 4) {
                    i += CodedOutputStream.computeMessageSize(4, requestParameters_);
                }
                int serializedSize = i + getUnknownFields().getSerializedSize();
                memoizedSerializedSize = serializedSize;
                i = serializedSize;
            }
            return i;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static ReportMessageBuilder newBuilder() {
            return new ReportMessageBuilder();
        }

        @Override
        public ReportMessageBuilder newBuilderForType() {
            return new ReportMessageBuilder();
        }

        @Override
        protected ReportMessageBuilder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
            return new ReportMessageBuilder(builderParent);
        }

        @Override
        public ReportMessageBuilder toBuilder() {
            return newBuilder().mergeReportMessage(this);
        }

        public static final class ReportMessageBuilder extends GeneratedMessage.Builder<ReportMessageBuilder> implements ReportMessageOrBuilder {
            private int bitField0_;
            private Time sendTime_;
            private SingleFieldBuilder<Time, Time.TimeBuilder, TimeOrBuilder> sendTimeBuilder_;
            private Time receiveTime_;
            private SingleFieldBuilder<Time, Time.TimeBuilder, TimeOrBuilder> receiveTimeBuilder_;
            private List<Session> sessions_;
            private RepeatedFieldBuilder<Session, Session.SessionBuilder, SessionOrBuilder> sessionsBuilder_;
            private RequestParameters requestParameters_;
            private SingleFieldBuilder<RequestParameters, RequestParameters.RequestParametersBuilder, RequestParametersOrBuilder> requestParametersBuilder_;

            private ReportMessageBuilder() {
                sendTime_ = Time.getDefaultInstance();
                receiveTime_ = Time.getDefaultInstance();
                sessions_ = Collections.emptyList();
                requestParameters_ = RequestParameters.getDefaultInstance();
                maybeForceBuilderInitialization();
            }

            private ReportMessageBuilder(GeneratedMessage.BuilderParent builderParent) {
                super(builderParent);
                sendTime_ = Time.getDefaultInstance();
                receiveTime_ = Time.getDefaultInstance();
                sessions_ = Collections.emptyList();
                requestParameters_ = RequestParameters.getDefaultInstance();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (alwaysUseFieldBuilders) {
                    if (sendTimeBuilder_ == null) {
                        sendTimeBuilder_ = new SingleFieldBuilder<>(sendTime_, getParentForChildren(), isClean());
                        sendTime_ = null;
                    }
                    if (receiveTimeBuilder_ == null) {
                        receiveTimeBuilder_ = new SingleFieldBuilder<>(receiveTime_, getParentForChildren(), isClean());
                        receiveTime_ = null;
                    }
                    getSessionsFieldBuilder();
                    if (requestParametersBuilder_ == null) {
                        requestParametersBuilder_ = new SingleFieldBuilder<>(requestParameters_, getParentForChildren(), isClean());
                        requestParameters_ = null;
                    }
                }
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return MetricaProto.reportMessageFieldAccessorTable;
            }

            @Override
            public ReportMessageBuilder clear() {
                super.clear();
                if (sendTimeBuilder_ == null) {
                    sendTime_ = Time.getDefaultInstance();
                } else {
                    sendTimeBuilder_.clear();
                }
                bitField0_ &= -2;
                if (receiveTimeBuilder_ == null) {
                    receiveTime_ = Time.getDefaultInstance();
                } else {
                    receiveTimeBuilder_.clear();
                }
                bitField0_ &= -3;
                if (sessionsBuilder_ == null) {
                    sessions_ = Collections.emptyList();
                    bitField0_ &= -5;
                } else {
                    sessionsBuilder_.clear();
                }
                if (requestParametersBuilder_ == null) {
                    requestParameters_ = RequestParameters.getDefaultInstance();
                } else {
                    requestParametersBuilder_.clear();
                }
                bitField0_ &= -9;
                return this;
            }

            @Override
            public ReportMessageBuilder clone() {
                return newBuilder().mergeReportMessage(buildPartial());
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ReportMessage.getDescriptor();
            }

            @Override
            public ReportMessage getDefaultInstanceForType() {
                return ReportMessage.getDefaultInstance();
            }

            @Override
            public ReportMessage build() {
                ReportMessage buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            @Override
            public ReportMessage buildPartial() {
                ReportMessage reportMessage = new ReportMessage(this);
                int i = bitField0_;
                int i2 = 0;
                if ((i & 1) == 1) {
                    i2 = 0 | 1;
                }
                if (sendTimeBuilder_ == null) {
                    reportMessage.sendTime_ = sendTime_;
                } else {
                    reportMessage.sendTime_ = sendTimeBuilder_.build();
                }
                if ((i & 2) == 2) {
                    i2 |= 2;
                }
                if (receiveTimeBuilder_ == null) {
                    reportMessage.receiveTime_ = receiveTime_;
                } else {
                    reportMessage.receiveTime_ = receiveTimeBuilder_.build();
                }
                if (sessionsBuilder_ == null) {
                    if ((bitField0_ & 4) == 4) {
                        sessions_ = Collections.unmodifiableList(sessions_);
                        bitField0_ &= -5;
                    }
                    reportMessage.sessions_ = sessions_;
                } else {
                    reportMessage.sessions_ = sessionsBuilder_.build();
                }
                if ((i & 8) == 8) {
                    i2 |= 4;
                }
                if (requestParametersBuilder_ == null) {
                    reportMessage.requestParameters_ = requestParameters_;
                } else {
                    reportMessage.requestParameters_ = requestParametersBuilder_.build();
                }
                reportMessage.bitField0_ = i2;
                onBuilt();
                return reportMessage;
            }

            @Override
            public ReportMessageBuilder mergeFrom(Message message) {
                if (message instanceof ReportMessage) {
                    return mergeReportMessage((ReportMessage) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public ReportMessageBuilder mergeReportMessage(ReportMessage reportMessage) {
                if (reportMessage == ReportMessage.getDefaultInstance()) {
                    return this;
                }
                if (reportMessage.hasSendTime()) {
                    mergeSendTime(reportMessage.getSendTime());
                }
                if (reportMessage.hasReceiveTime()) {
                    mergeReceiveTime(reportMessage.getReceiveTime());
                }
                if (sessionsBuilder_ == null) {
                    if (!reportMessage.sessions_.isEmpty()) {
                        if (sessions_.isEmpty()) {
                            sessions_ = reportMessage.sessions_;
                            bitField0_ &= -5;
                        } else {
                            ensureSessionsIsMutable();
                            sessions_.addAll(reportMessage.sessions_);
                        }
                        onChanged();
                    }
                } else if (!reportMessage.sessions_.isEmpty()) {
                    if (sessionsBuilder_.isEmpty()) {
                        sessionsBuilder_.dispose();
                        sessionsBuilder_ = null;
                        sessions_ = reportMessage.sessions_;
                        bitField0_ &= -5;
                        sessionsBuilder_ = ReportMessage.alwaysUseFieldBuilders ? getSessionsFieldBuilder() : null;
                    } else {
                        sessionsBuilder_.addAllMessages(reportMessage.sessions_);
                    }
                }
                if (reportMessage.hasRequestParameters()) {
                    mergeRequestParameters(reportMessage.getRequestParameters());
                }
                mergeUnknownFields(reportMessage.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (hasSendTime() && getSendTime().isInitialized()) {
                    if (!hasReceiveTime() || getReceiveTime().isInitialized()) {
                        for (int i = 0; i < getSessionsCount(); i++) {
                            if (!getSessions(i).isInitialized()) {
                                return false;
                            }
                        }
                        return true;
                    }
                    return false;
                }
                return false;
            }

            @Override
            public ReportMessageBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                UnknownFieldSet.Builder builderNewBuilder = UnknownFieldSet.newBuilder(getUnknownFields());
                while (true) {
                    int tag = codedInputStream.readTag();
                    if (tag == 0) {
                        setUnknownFields(builderNewBuilder.build());
                        onChanged();
                        return this;
                    } else if (tag == 10) {
                        Time.TimeBuilder timeBuilderNewBuilder = Time.newBuilder();
                        if (hasSendTime()) {
                            timeBuilderNewBuilder.mergeTime(getSendTime());
                        }
                        codedInputStream.readMessage(timeBuilderNewBuilder, extensionRegistryLite);
                        setSendTime(timeBuilderNewBuilder.buildPartial());
                    } else if (tag == 18) {
                        Time.TimeBuilder timeBuilderNewBuilder = Time.newBuilder();
                        if (hasReceiveTime()) {
                            timeBuilderNewBuilder.mergeTime(getReceiveTime());
                        }
                        codedInputStream.readMessage(timeBuilderNewBuilder, extensionRegistryLite);
                        setReceiveTime(timeBuilderNewBuilder.buildPartial());
                    } else if (tag == 26) {
                        Session.SessionBuilder sessionBuilderNewBuilder = Session.newBuilder();
                        codedInputStream.readMessage(sessionBuilderNewBuilder, extensionRegistryLite);
                        addSessions(sessionBuilderNewBuilder.buildPartial());
                    } else if (tag == 34) {
                        RequestParameters.RequestParametersBuilder requestParametersBuilderNewBuilder = RequestParameters.newBuilder();
                        if (hasRequestParameters()) {
                            requestParametersBuilderNewBuilder.mergeRequestParameters(getRequestParameters());
                        }
                        codedInputStream.readMessage(requestParametersBuilderNewBuilder, extensionRegistryLite);
                        setRequestParameters(requestParametersBuilderNewBuilder.buildPartial());
                    } else if (!parseUnknownField(codedInputStream, builderNewBuilder, extensionRegistryLite, tag)) {
                        setUnknownFields(builderNewBuilder.build());
                        onChanged();
                        return this;
                    }
                }
            }

            public boolean hasSendTime() {
                return (bitField0_ & 1) == 1;
            }

            public Time getSendTime() {
                return sendTimeBuilder_ == null ? sendTime_ : sendTimeBuilder_.getMessage();
            }

            public ReportMessageBuilder setSendTime(Time time) {
                if (sendTimeBuilder_ == null) {
                    if (time == null) {
                        throw new NullPointerException();
                    }
                    sendTime_ = time;
                    onChanged();
                } else {
                    sendTimeBuilder_.setMessage(time);
                }
                bitField0_ |= 1;
                return this;
            }

            public ReportMessageBuilder mergeSendTime(Time time) {
                if (sendTimeBuilder_ == null) {
                    if ((bitField0_ & 1) == 1 && sendTime_ != Time.getDefaultInstance()) {
                        sendTime_ = Time.newBuilder(sendTime_).mergeTime(time).buildPartial();
                    } else {
                        sendTime_ = time;
                    }
                    onChanged();
                } else {
                    sendTimeBuilder_.mergeFrom(time);
                }
                bitField0_ |= 1;
                return this;
            }

            public boolean hasReceiveTime() {
                return (bitField0_ & 2) == 2;
            }

            public Time getReceiveTime() {
                return receiveTimeBuilder_ == null ? receiveTime_ : receiveTimeBuilder_.getMessage();
            }

            public ReportMessageBuilder setReceiveTime(Time time) {
                if (receiveTimeBuilder_ == null) {
                    if (time == null) {
                        throw new NullPointerException();
                    }
                    receiveTime_ = time;
                    onChanged();
                } else {
                    receiveTimeBuilder_.setMessage(time);
                }
                bitField0_ |= 2;
                return this;
            }

            public ReportMessageBuilder mergeReceiveTime(Time time) {
                if (receiveTimeBuilder_ == null) {
                    if ((bitField0_ & 2) == 2 && receiveTime_ != Time.getDefaultInstance()) {
                        receiveTime_ = Time.newBuilder(receiveTime_).mergeTime(time).buildPartial();
                    } else {
                        receiveTime_ = time;
                    }
                    onChanged();
                } else {
                    receiveTimeBuilder_.mergeFrom(time);
                }
                bitField0_ |= 2;
                return this;
            }

            private void ensureSessionsIsMutable() {
                if ((bitField0_ & 4) != 4) {
                    sessions_ = new ArrayList<>(sessions_);
                    bitField0_ |= 4;
                }
            }

            public int getSessionsCount() {
                return sessionsBuilder_ == null ? sessions_.size() : sessionsBuilder_.getCount();
            }

            public Session getSessions(int i) {
                return sessionsBuilder_ == null ? sessions_.get(i) : sessionsBuilder_.getMessage(i);
            }

            public ReportMessageBuilder addSessions(Session session) {
                if (sessionsBuilder_ == null) {
                    if (session == null) {
                        throw new NullPointerException();
                    }
                    ensureSessionsIsMutable();
                    sessions_.add(session);
                    onChanged();
                } else {
                    sessionsBuilder_.addMessage(session);
                }
                return this;
            }

            public ReportMessageBuilder addAllSessions(Iterable<? extends Session> iterable) {
                if (sessionsBuilder_ == null) {
                    ensureSessionsIsMutable();
                    GeneratedMessage.Builder.addAll(iterable, sessions_);
                    onChanged();
                } else {
                    sessionsBuilder_.addAllMessages(iterable);
                }
                return this;
            }

            private RepeatedFieldBuilder<Session, Session.SessionBuilder, SessionOrBuilder> getSessionsFieldBuilder() {
                if (sessionsBuilder_ == null) {
                    sessionsBuilder_ = new RepeatedFieldBuilder<>(sessions_, (bitField0_ & 4) == 4, getParentForChildren(), isClean());
                    sessions_ = null;
                }
                return sessionsBuilder_;
            }

            public boolean hasRequestParameters() {
                return (bitField0_ & 8) == 8;
            }

            public RequestParameters getRequestParameters() {
                return requestParametersBuilder_ == null ? requestParameters_ : requestParametersBuilder_.getMessage();
            }

            public ReportMessageBuilder setRequestParameters(RequestParameters requestParameters) {
                if (requestParametersBuilder_ == null) {
                    if (requestParameters == null) {
                        throw new NullPointerException();
                    }
                    requestParameters_ = requestParameters;
                    onChanged();
                } else {
                    requestParametersBuilder_.setMessage(requestParameters);
                }
                bitField0_ |= 8;
                return this;
            }

            public ReportMessageBuilder mergeRequestParameters(RequestParameters requestParameters) {
                if (requestParametersBuilder_ == null) {
                    if ((bitField0_ & 8) == 8 && requestParameters_ != RequestParameters.getDefaultInstance()) {
                        requestParameters_ = RequestParameters.newBuilder(requestParameters_).mergeRequestParameters(requestParameters).buildPartial();
                    } else {
                        requestParameters_ = requestParameters;
                    }
                    onChanged();
                } else {
                    requestParametersBuilder_.mergeFrom(requestParameters);
                }
                bitField0_ |= 8;
                return this;
            }
        }

        static {
            defaultInstance.sendTime_ = Time.getDefaultInstance();
            defaultInstance.receiveTime_ = Time.getDefaultInstance();
            defaultInstance.sessions_ = Collections.emptyList();
            defaultInstance.requestParameters_ = RequestParameters.getDefaultInstance();
        }

        public static final class RequestParameters extends GeneratedMessage implements RequestParametersOrBuilder {
            private static final long serialVersionUID = 0;
            private static final RequestParameters defaultInstance = new RequestParameters();
            private int bitField0_;
            private Object uuid_;
            private Object deviceId_;
            private Object appPlatform_;
            private Object appVersionName_;
            private int kitVersion_;
            private int apiKey_;
            private Object appId_;
            private Object manufacturer_;
            private Object model_;
            private Object osVersion_;
            private int screenWidth_;
            private int screenHeight_;
            private int screenDpi_;
            private double scaleFactor_;
            private Object locale_;
            private byte memoizedIsInitialized = -1;
            private int memoizedSerializedSize = -1;

            private RequestParameters() {
            }

            private RequestParameters(RequestParametersBuilder requestParametersBuilder) {
                super(requestParametersBuilder);
            }

            public static RequestParameters getDefaultInstance() {
                return defaultInstance;
            }

            @Override
            public RequestParameters getDefaultInstanceForType() {
                return defaultInstance;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return MetricaProto.requestParametersDescriptor;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return MetricaProto.requestParametersFieldAccessorTable;
            }

            public boolean hasUuid() {
                return (bitField0_ & 1) == 1;
            }

            public String getUuid() {
                Object obj = uuid_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                ByteString byteString = (ByteString) obj;
                String str = byteString.toStringUtf8();
                if (Internal.isValidUtf8(byteString)) {
                    uuid_ = str;
                }
                return str;
            }

            private ByteString getUuidBytes() {
                Object obj = uuid_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                uuid_ = byteStringCopyFromUtf8;
                return byteStringCopyFromUtf8;
            }

            public boolean hasDeviceId() {
                return (bitField0_ & 2) == 2;
            }

            public String getDeviceId() {
                Object obj = deviceId_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                ByteString byteString = (ByteString) obj;
                String str = byteString.toStringUtf8();
                if (Internal.isValidUtf8(byteString)) {
                    deviceId_ = str;
                }
                return str;
            }

            private ByteString getDeviceIdBytes() {
                Object obj = deviceId_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                deviceId_ = byteStringCopyFromUtf8;
                return byteStringCopyFromUtf8;
            }

            public boolean hasAppPlatform() {
                return (bitField0_ & 4) == 4;
            }

            public String getAppPlatform() {
                Object obj = appPlatform_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                ByteString byteString = (ByteString) obj;
                String str = byteString.toStringUtf8();
                if (Internal.isValidUtf8(byteString)) {
                    appPlatform_ = str;
                }
                return str;
            }

            private ByteString getAppPlatformBytes() {
                Object obj = appPlatform_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                appPlatform_ = byteStringCopyFromUtf8;
                return byteStringCopyFromUtf8;
            }

            public boolean hasAppVersionName() {
                return (bitField0_ & 8) == 8;
            }

            public String getAppVersionName() {
                Object obj = appVersionName_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                ByteString byteString = (ByteString) obj;
                String str = byteString.toStringUtf8();
                if (Internal.isValidUtf8(byteString)) {
                    appVersionName_ = str;
                }
                return str;
            }

            private ByteString getAppVersionNameBytes() {
                Object obj = appVersionName_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                appVersionName_ = byteStringCopyFromUtf8;
                return byteStringCopyFromUtf8;
            }

            public boolean hasKitVersion() {
                return (bitField0_ & 16) == 16;
            }

            public int getKitVersion() {
                return kitVersion_;
            }

            public boolean hasApiKey() {
                return (bitField0_ & 32) == 32;
            }

            public int getApiKey() {
                return apiKey_;
            }

            public boolean hasAppId() {
                return (bitField0_ & 64) == 64;
            }

            public String getAppId() {
                Object obj = appId_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                ByteString byteString = (ByteString) obj;
                String str = byteString.toStringUtf8();
                if (Internal.isValidUtf8(byteString)) {
                    appId_ = str;
                }
                return str;
            }

            private ByteString getAppIdBytes() {
                Object obj = appId_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                appId_ = byteStringCopyFromUtf8;
                return byteStringCopyFromUtf8;
            }

            public boolean hasManufacturer() {
                return (bitField0_ & 128) == 128;
            }

            public String getManufacturer() {
                Object obj = manufacturer_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                ByteString byteString = (ByteString) obj;
                String str = byteString.toStringUtf8();
                if (Internal.isValidUtf8(byteString)) {
                    manufacturer_ = str;
                }
                return str;
            }

            private ByteString getManufacturerBytes() {
                Object obj = manufacturer_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                manufacturer_ = byteStringCopyFromUtf8;
                return byteStringCopyFromUtf8;
            }

            public boolean hasModel() {
                return (bitField0_ & 256) == 256;
            }

            public String getModel() {
                Object obj = model_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                ByteString byteString = (ByteString) obj;
                String str = byteString.toStringUtf8();
                if (Internal.isValidUtf8(byteString)) {
                    model_ = str;
                }
                return str;
            }

            private ByteString getModelBytes() {
                Object obj = model_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                model_ = byteStringCopyFromUtf8;
                return byteStringCopyFromUtf8;
            }

            public boolean hasOsVersion() {
                return (bitField0_ & 512) == 512;
            }

            public String getOsVersion() {
                Object obj = osVersion_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                ByteString byteString = (ByteString) obj;
                String str = byteString.toStringUtf8();
                if (Internal.isValidUtf8(byteString)) {
                    osVersion_ = str;
                }
                return str;
            }

            private ByteString getOsVersionBytes() {
                Object obj = osVersion_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                osVersion_ = byteStringCopyFromUtf8;
                return byteStringCopyFromUtf8;
            }

            public boolean hasScreenWidth() {
                return (bitField0_ & 1024) == 1024;
            }

            public int getScreenWidth() {
                return screenWidth_;
            }

            public boolean hasScreenHeight() {
                return (bitField0_ & 2048) == 2048;
            }

            public int getScreenHeight() {
                return screenHeight_;
            }

            public boolean hasScreenDpi() {
                return (bitField0_ & 4096) == 4096;
            }

            public int getScreenDpi() {
                return screenDpi_;
            }

            public boolean hasScaleFactor() {
                return (bitField0_ & 8192) == 8192;
            }

            public double getScaleFactor() {
                return scaleFactor_;
            }

            public boolean hasLocale() {
                return (bitField0_ & 16384) == 16384;
            }

            public String getLocale() {
                Object obj = locale_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                ByteString byteString = (ByteString) obj;
                String str = byteString.toStringUtf8();
                if (Internal.isValidUtf8(byteString)) {
                    locale_ = str;
                }
                return str;
            }

            private ByteString getLocaleBytes() {
                Object obj = locale_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                locale_ = byteStringCopyFromUtf8;
                return byteStringCopyFromUtf8;
            }

            @Override
            public final boolean isInitialized() {
                byte b2 = memoizedIsInitialized;
                boolean z = true;
                if (b2 != -1) {
                    if (b2 != 1) {
                        z = false;
                    }
                    return z;
                }
                memoizedIsInitialized = (byte) 1;
                return true;
            }

            @Override
            public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                getSerializedSize();
                if ((bitField0_ & 1) == 1) {
                    codedOutputStream.writeBytes(1, getUuidBytes());
                }
                if ((bitField0_ & 2) == 2) {
                    codedOutputStream.writeBytes(2, getDeviceIdBytes());
                }
                if ((bitField0_ & 4) == 4) {
                    codedOutputStream.writeBytes(3, getAppPlatformBytes());
                }
                if ((bitField0_ & 8) == 8) {
                    codedOutputStream.writeBytes(4, getAppVersionNameBytes());
                }
                if ((bitField0_ & 16) == 16) {
                    codedOutputStream.writeUInt32(5, kitVersion_);
                }
                if ((bitField0_ & 32) == 32) {
                    codedOutputStream.writeUInt32(6, apiKey_);
                }
                if ((bitField0_ & 64) == 64) {
                    codedOutputStream.writeBytes(7, getAppIdBytes());
                }
                if ((bitField0_ & 128) == 128) {
                    codedOutputStream.writeBytes(8, getManufacturerBytes());
                }
                if ((bitField0_ & 256) == 256) {
                    codedOutputStream.writeBytes(9, getModelBytes());
                }
                if ((bitField0_ & 512) == 512) {
                    codedOutputStream.writeBytes(10, getOsVersionBytes());
                }
                if ((bitField0_ & 1024) == 1024) {
                    codedOutputStream.writeUInt32(11, screenWidth_);
                }
                if ((bitField0_ & 2048) == 2048) {
                    codedOutputStream.writeUInt32(12, screenHeight_);
                }
                if ((bitField0_ & 4096) == 4096) {
                    codedOutputStream.writeUInt32(13, screenDpi_);
                }
                if ((bitField0_ & 8192) == 8192) {
                    codedOutputStream.writeDouble(14, scaleFactor_);
                }
                if ((bitField0_ & 16384) == 16384) {
                    codedOutputStream.writeBytes(15, getLocaleBytes());
                }
                getUnknownFields().writeTo(codedOutputStream);
            }

            @Override
            public int getSerializedSize() {
                int i = memoizedSerializedSize;
                if (i == -1) {
                    i = 0;
                    if ((bitField0_ & 1) == 1) {
                        i = 0 + CodedOutputStream.computeBytesSize(1, getUuidBytes());
                    }
                    if ((bitField0_ & 2) == 2) {
                        i += CodedOutputStream.computeBytesSize(2, getDeviceIdBytes());
                    }
                    if ((bitField0_ & 4) == 4) {
                        i += CodedOutputStream.computeBytesSize(3, getAppPlatformBytes());
                    }
                    if ((bitField0_ & 8) == 8) {
                        i += CodedOutputStream.computeBytesSize(4, getAppVersionNameBytes());
                    }
                    if ((bitField0_ & 16) == 16) {
                        i += CodedOutputStream.computeUInt32Size(5, kitVersion_);
                    }
                    if ((bitField0_ & 32) == 32) {
                        i += CodedOutputStream.computeUInt32Size(6, apiKey_);
                    }
                    if ((bitField0_ & 64) == 64) {
                        i += CodedOutputStream.computeBytesSize(7, getAppIdBytes());
                    }
                    if ((bitField0_ & 128) == 128) {
                        i += CodedOutputStream.computeBytesSize(8, getManufacturerBytes());
                    }
                    if ((bitField0_ & 256) == 256) {
                        i += CodedOutputStream.computeBytesSize(9, getModelBytes());
                    }
                    if ((bitField0_ & 512) == 512) {
                        i += CodedOutputStream.computeBytesSize(10, getOsVersionBytes());
                    }
                    if ((bitField0_ & 1024) == 1024) {
                        i += CodedOutputStream.computeUInt32Size(11, screenWidth_);
                    }
                    if ((bitField0_ & 2048) == 2048) {
                        i += CodedOutputStream.computeUInt32Size(12, screenHeight_);
                    }
                    if ((bitField0_ & 4096) == 4096) {
                        i += CodedOutputStream.computeUInt32Size(13, screenDpi_);
                    }
                    if ((bitField0_ & 8192) == 8192) {
                        i += CodedOutputStream.computeDoubleSize(14, scaleFactor_);
                    }
                    if ((bitField0_ & 16384) == 16384) {
                        i += CodedOutputStream.computeBytesSize(15, getLocaleBytes());
                    }
                    int serializedSize = i + getUnknownFields().getSerializedSize();
                    memoizedSerializedSize = serializedSize;
                    i = serializedSize;
                }
                return i;
            }

            @Override
            protected Object writeReplace() throws ObjectStreamException {
                return super.writeReplace();
            }

            public static RequestParametersBuilder newBuilder() {
                return new RequestParametersBuilder();
            }

            public static RequestParametersBuilder newBuilder(RequestParameters requestParameters) {
                return new RequestParametersBuilder().mergeRequestParameters(requestParameters);
            }

            @Override
            public RequestParametersBuilder newBuilderForType() {
                return new RequestParametersBuilder();
            }

            @Override
            protected RequestParametersBuilder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
                return new RequestParametersBuilder(builderParent);
            }

            @Override
            public RequestParametersBuilder toBuilder() {
                return newBuilder(this);
            }

            public static final class RequestParametersBuilder extends GeneratedMessage.Builder<RequestParametersBuilder> implements RequestParametersOrBuilder {
                private int bitField0_;
                private Object uuid_;
                private Object deviceId_;
                private Object appPlatform_;
                private Object appVersionName_;
                private int kitVersion_;
                private int apiKey_;
                private Object appId_;
                private Object manufacturer_;
                private Object model_;
                private Object osVersion_;
                private int screenWidth_;
                private int screenHeight_;
                private int screenDpi_;
                private double scaleFactor_;
                private Object locale_;

                private RequestParametersBuilder() {
                    uuid_ = "";
                    deviceId_ = "";
                    appPlatform_ = "";
                    appVersionName_ = "";
                    appId_ = "";
                    manufacturer_ = "";
                    model_ = "";
                    osVersion_ = "";
                    locale_ = "";
                    maybeForceBuilderInitialization();
                }

                private RequestParametersBuilder(GeneratedMessage.BuilderParent builderParent) {
                    super(builderParent);
                    uuid_ = "";
                    deviceId_ = "";
                    appPlatform_ = "";
                    appVersionName_ = "";
                    appId_ = "";
                    manufacturer_ = "";
                    model_ = "";
                    osVersion_ = "";
                    locale_ = "";
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    boolean z = alwaysUseFieldBuilders;
                }

                @Override
                protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                    return MetricaProto.requestParametersFieldAccessorTable;
                }

                @Override
                public RequestParametersBuilder clear() {
                    super.clear();
                    uuid_ = "";
                    bitField0_ &= -2;
                    deviceId_ = "";
                    bitField0_ &= -3;
                    appPlatform_ = "";
                    bitField0_ &= -5;
                    appVersionName_ = "";
                    bitField0_ &= -9;
                    kitVersion_ = 0;
                    bitField0_ &= -17;
                    apiKey_ = 0;
                    bitField0_ &= -33;
                    appId_ = "";
                    bitField0_ &= -65;
                    manufacturer_ = "";
                    bitField0_ &= -129;
                    model_ = "";
                    bitField0_ &= -257;
                    osVersion_ = "";
                    bitField0_ &= -513;
                    screenWidth_ = 0;
                    bitField0_ &= -1025;
                    screenHeight_ = 0;
                    bitField0_ &= -2049;
                    screenDpi_ = 0;
                    bitField0_ &= -4097;
                    scaleFactor_ = 0.0d;
                    bitField0_ &= -8193;
                    locale_ = "";
                    bitField0_ &= -16385;
                    return this;
                }

                @Override
                public RequestParametersBuilder clone() {
                    return newBuilder().mergeRequestParameters(buildPartial());
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return RequestParameters.getDescriptor();
                }

                @Override
                public RequestParameters getDefaultInstanceForType() {
                    return RequestParameters.getDefaultInstance();
                }

                @Override
                public RequestParameters build() {
                    RequestParameters buildPartial = buildPartial();
                    if (buildPartial.isInitialized()) {
                        return buildPartial;
                    }
                    throw newUninitializedMessageException(buildPartial);
                }

                @Override
                public RequestParameters buildPartial() {
                    RequestParameters requestParameters = new RequestParameters(this);
                    int i = bitField0_;
                    int i2 = 1;
                    if ((i & 1) != 1) {
                        i2 = 0;
                    }
                    requestParameters.uuid_ = uuid_;
                    if ((i & 2) == 2) {
                        i2 |= 2;
                    }
                    requestParameters.deviceId_ = deviceId_;
                    if ((i & 4) == 4) {
                        i2 |= 4;
                    }
                    requestParameters.appPlatform_ = appPlatform_;
                    if ((i & 8) == 8) {
                        i2 |= 8;
                    }
                    requestParameters.appVersionName_ = appVersionName_;
                    if ((i & 16) == 16) {
                        i2 |= 16;
                    }
                    requestParameters.kitVersion_ = kitVersion_;
                    if ((i & 32) == 32) {
                        i2 |= 32;
                    }
                    requestParameters.apiKey_ = apiKey_;
                    if ((i & 64) == 64) {
                        i2 |= 64;
                    }
                    requestParameters.appId_ = appId_;
                    if ((i & 128) == 128) {
                        i2 |= 128;
                    }
                    requestParameters.manufacturer_ = manufacturer_;
                    if ((i & 256) == 256) {
                        i2 |= 256;
                    }
                    requestParameters.model_ = model_;
                    if ((i & 512) == 512) {
                        i2 |= 512;
                    }
                    requestParameters.osVersion_ = osVersion_;
                    if ((i & 1024) == 1024) {
                        i2 |= 1024;
                    }
                    requestParameters.screenWidth_ = screenWidth_;
                    if ((i & 2048) == 2048) {
                        i2 |= 2048;
                    }
                    requestParameters.screenHeight_ = screenHeight_;
                    if ((i & 4096) == 4096) {
                        i2 |= 4096;
                    }
                    requestParameters.screenDpi_ = screenDpi_;
                    if ((i & 8192) == 8192) {
                        i2 |= 8192;
                    }
                    requestParameters.scaleFactor_ = scaleFactor_;
                    if ((i & 16384) == 16384) {
                        i2 |= 16384;
                    }
                    requestParameters.locale_ = locale_;
                    requestParameters.bitField0_ = i2;
                    onBuilt();
                    return requestParameters;
                }

                @Override
                public RequestParametersBuilder mergeFrom(Message message) {
                    if (message instanceof RequestParameters) {
                        return mergeRequestParameters((RequestParameters) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public RequestParametersBuilder mergeRequestParameters(RequestParameters requestParameters) {
                    if (requestParameters == RequestParameters.getDefaultInstance()) {
                        return this;
                    }
                    if (requestParameters.hasUuid()) {
                        setUuid(requestParameters.getUuid());
                    }
                    if (requestParameters.hasDeviceId()) {
                        setDeviceId(requestParameters.getDeviceId());
                    }
                    if (requestParameters.hasAppPlatform()) {
                        setAppPlatform(requestParameters.getAppPlatform());
                    }
                    if (requestParameters.hasAppVersionName()) {
                        setAppVersionName(requestParameters.getAppVersionName());
                    }
                    if (requestParameters.hasKitVersion()) {
                        setKitVersion(requestParameters.getKitVersion());
                    }
                    if (requestParameters.hasApiKey()) {
                        setApiKey(requestParameters.getApiKey());
                    }
                    if (requestParameters.hasAppId()) {
                        setAppId(requestParameters.getAppId());
                    }
                    if (requestParameters.hasManufacturer()) {
                        setManufacturer(requestParameters.getManufacturer());
                    }
                    if (requestParameters.hasModel()) {
                        setModel(requestParameters.getModel());
                    }
                    if (requestParameters.hasOsVersion()) {
                        setOsVersion(requestParameters.getOsVersion());
                    }
                    if (requestParameters.hasScreenWidth()) {
                        setScreenWidth(requestParameters.getScreenWidth());
                    }
                    if (requestParameters.hasScreenHeight()) {
                        setScreenHeight(requestParameters.getScreenHeight());
                    }
                    if (requestParameters.hasScreenDpi()) {
                        setScreenDpi(requestParameters.getScreenDpi());
                    }
                    if (requestParameters.hasScaleFactor()) {
                        setScaleFactor(requestParameters.getScaleFactor());
                    }
                    if (requestParameters.hasLocale()) {
                        setLocale(requestParameters.getLocale());
                    }
                    mergeUnknownFields(requestParameters.getUnknownFields());
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                @Override
                public RequestParametersBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    UnknownFieldSet.Builder builderNewBuilder = UnknownFieldSet.newBuilder(getUnknownFields());
                    while (true) {
                        int tag = codedInputStream.readTag();
                        switch (tag) {
                            case 0:
                                setUnknownFields(builderNewBuilder.build());
                                onChanged();
                                return this;
                            case 10:
                                bitField0_ |= 1;
                                uuid_ = codedInputStream.readBytes();
                                break;
                            case 18:
                                bitField0_ |= 2;
                                deviceId_ = codedInputStream.readBytes();
                                break;
                            case 26:
                                bitField0_ |= 4;
                                appPlatform_ = codedInputStream.readBytes();
                                break;
                            case 34:
                                bitField0_ |= 8;
                                appVersionName_ = codedInputStream.readBytes();
                                break;
                            case 40:
                                bitField0_ |= 16;
                                kitVersion_ = codedInputStream.readUInt32();
                                break;
                            case 48:
                                bitField0_ |= 32;
                                apiKey_ = codedInputStream.readUInt32();
                                break;
                            case 58:
                                bitField0_ |= 64;
                                appId_ = codedInputStream.readBytes();
                                break;
                            case 66:
                                bitField0_ |= 128;
                                manufacturer_ = codedInputStream.readBytes();
                                break;
                            case 74:
                                bitField0_ |= 256;
                                model_ = codedInputStream.readBytes();
                                break;
                            case 82:
                                bitField0_ |= 512;
                                osVersion_ = codedInputStream.readBytes();
                                break;
                            case 88:
                                bitField0_ |= 1024;
                                screenWidth_ = codedInputStream.readUInt32();
                                break;
                            case 96:
                                bitField0_ |= 2048;
                                screenHeight_ = codedInputStream.readUInt32();
                                break;
                            case 104:
                                bitField0_ |= 4096;
                                screenDpi_ = codedInputStream.readUInt32();
                                break;
                            case 113:
                                bitField0_ |= 8192;
                                scaleFactor_ = codedInputStream.readDouble();
                                break;
                            case 122:
                                bitField0_ |= 16384;
                                locale_ = codedInputStream.readBytes();
                                break;
                            default:
                                if (!parseUnknownField(codedInputStream, builderNewBuilder, extensionRegistryLite, tag)) {
                                    setUnknownFields(builderNewBuilder.build());
                                    onChanged();
                                    return this;
                                }
                                break;
                        }
                    }
                }

                public RequestParametersBuilder setUuid(String str) {
                    if (str == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 1;
                    uuid_ = str;
                    onChanged();
                    return this;
                }

                public RequestParametersBuilder setDeviceId(String str) {
                    if (str == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 2;
                    deviceId_ = str;
                    onChanged();
                    return this;
                }

                public RequestParametersBuilder setAppPlatform(String str) {
                    if (str == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 4;
                    appPlatform_ = str;
                    onChanged();
                    return this;
                }

                public RequestParametersBuilder setAppVersionName(String str) {
                    if (str == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 8;
                    appVersionName_ = str;
                    onChanged();
                    return this;
                }

                public RequestParametersBuilder setKitVersion(int i) {
                    bitField0_ |= 16;
                    kitVersion_ = i;
                    onChanged();
                    return this;
                }

                public RequestParametersBuilder setApiKey(int i) {
                    bitField0_ |= 32;
                    apiKey_ = i;
                    onChanged();
                    return this;
                }

                public RequestParametersBuilder setAppId(String str) {
                    if (str == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 64;
                    appId_ = str;
                    onChanged();
                    return this;
                }

                public RequestParametersBuilder setManufacturer(String str) {
                    if (str == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 128;
                    manufacturer_ = str;
                    onChanged();
                    return this;
                }

                public RequestParametersBuilder setModel(String str) {
                    if (str == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 256;
                    model_ = str;
                    onChanged();
                    return this;
                }

                public RequestParametersBuilder setOsVersion(String str) {
                    if (str == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 512;
                    osVersion_ = str;
                    onChanged();
                    return this;
                }

                public RequestParametersBuilder setScreenWidth(int i) {
                    bitField0_ |= 1024;
                    screenWidth_ = i;
                    onChanged();
                    return this;
                }

                public RequestParametersBuilder setScreenHeight(int i) {
                    bitField0_ |= 2048;
                    screenHeight_ = i;
                    onChanged();
                    return this;
                }

                public RequestParametersBuilder setScreenDpi(int i) {
                    bitField0_ |= 4096;
                    screenDpi_ = i;
                    onChanged();
                    return this;
                }

                public RequestParametersBuilder setScaleFactor(double d2) {
                    bitField0_ |= 8192;
                    scaleFactor_ = d2;
                    onChanged();
                    return this;
                }

                public RequestParametersBuilder setLocale(String str) {
                    if (str == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 16384;
                    locale_ = str;
                    onChanged();
                    return this;
                }
            }

            static {
                defaultInstance.uuid_ = "";
                defaultInstance.deviceId_ = "";
                defaultInstance.appPlatform_ = "";
                defaultInstance.appVersionName_ = "";
                defaultInstance.kitVersion_ = 0;
                defaultInstance.apiKey_ = 0;
                defaultInstance.appId_ = "";
                defaultInstance.manufacturer_ = "";
                defaultInstance.model_ = "";
                defaultInstance.osVersion_ = "";
                defaultInstance.screenWidth_ = 0;
                defaultInstance.screenHeight_ = 0;
                defaultInstance.screenDpi_ = 0;
                defaultInstance.scaleFactor_ = 0.0d;
                defaultInstance.locale_ = "";
            }
        }

        public interface RequestParametersOrBuilder extends MessageOrBuilder {
        }

        public static final class Session extends GeneratedMessage implements SessionOrBuilder {
            private static final long serialVersionUID = 0;
            private static final Session defaultInstance = new Session();
            private int bitField0_;
            private long id_;
            private SessionDesc sessionDesc_;
            private List<Event> events_;
            private byte memoizedIsInitialized = -1;
            private int memoizedSerializedSize = -1;

            private Session() {
            }

            private Session(SessionBuilder sessionBuilder) {
                super(sessionBuilder);
            }

            public static Session getDefaultInstance() {
                return defaultInstance;
            }

            @Override
            public Session getDefaultInstanceForType() {
                return defaultInstance;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return MetricaProto.sessionDescriptor;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return MetricaProto.sessionFieldAccessorTable;
            }

            public boolean hasId() {
                return (bitField0_ & 1) == 1;
            }

            public long getId() {
                return id_;
            }

            public boolean hasSessionDesc() {
                return (bitField0_ & 2) == 2;
            }

            public SessionDesc getSessionDesc() {
                return sessionDesc_;
            }

            public int getEventsCount() {
                return events_.size();
            }

            public Event getEvents(int i) {
                return events_.get(i);
            }

            @Override
            public final boolean isInitialized() {
                byte b2 = memoizedIsInitialized;
                if (b2 != -1) {
                    return b2 == 1;
                }
                if (!hasId()) {
                    memoizedIsInitialized = 0;
                    return false;
                } else if (hasSessionDesc() && !getSessionDesc().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                } else {
                    for (int i = 0; i < getEventsCount(); i++) {
                        if (!getEvents(i).isInitialized()) {
                            memoizedIsInitialized = 0;
                            return false;
                        }
                    }
                    memoizedIsInitialized = 1;
                    return true;
                }
            }

            @Override
            public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                getSerializedSize();
                if ((bitField0_ & 1) == 1) {
                    codedOutputStream.writeUInt64(1, id_);
                }
                if ((bitField0_ & 2) == 2) {
                    codedOutputStream.writeMessage(2, sessionDesc_);
                }
                for (int i = 0; i < events_.size(); i++) {
                    codedOutputStream.writeMessage(3, events_.get(i));
                }
                getUnknownFields().writeTo(codedOutputStream);
            }

            @Override
            public int getSerializedSize() {
                int i = memoizedSerializedSize;
                if (i == -1) {
                    i = 0;
                    if ((bitField0_ & 1) == 1) {
                        i = 0 + CodedOutputStream.computeUInt64Size(1, id_);
                    }
                    if ((bitField0_ & 2) == 2) {
                        i += CodedOutputStream.computeMessageSize(2, sessionDesc_);
                    }
                    for (int i2 = 0; i2 < events_.size(); i2++) {
                        i += CodedOutputStream.computeMessageSize(3, events_.get(i2));
                    }
                    int serializedSize = i + getUnknownFields().getSerializedSize();
                    memoizedSerializedSize = serializedSize;
                    i = serializedSize;
                }
                return i;
            }

            @Override
            protected Object writeReplace() throws ObjectStreamException {
                return super.writeReplace();
            }

            public static SessionBuilder newBuilder() {
                return new SessionBuilder();
            }

            @Override
            public SessionBuilder newBuilderForType() {
                return new SessionBuilder();
            }

            @Override
            protected SessionBuilder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
                return new SessionBuilder(builderParent);
            }

            @Override
            public SessionBuilder toBuilder() {
                return newBuilder().mergeSession(this);
            }

            public static final class SessionBuilder extends GeneratedMessage.Builder<SessionBuilder> implements SessionOrBuilder {
                private int bitField0_;
                private long id_;
                private SessionDesc sessionDesc_;
                private SingleFieldBuilder<SessionDesc, SessionDesc.SessionDescBuilder, SessionDescOrBuilder> sessionDescBuilder_;
                private List<Event> events_;
                private RepeatedFieldBuilder<Event, Event.EventBuilder, EventOrBuilder> eventsBuilder_;

                private SessionBuilder() {
                    sessionDesc_ = SessionDesc.getDefaultInstance();
                    events_ = Collections.emptyList();
                    maybeForceBuilderInitialization();
                }

                private SessionBuilder(GeneratedMessage.BuilderParent builderParent) {
                    super(builderParent);
                    sessionDesc_ = SessionDesc.getDefaultInstance();
                    events_ = Collections.emptyList();
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (alwaysUseFieldBuilders) {
                        if (sessionDescBuilder_ == null) {
                            sessionDescBuilder_ = new SingleFieldBuilder<>(sessionDesc_, getParentForChildren(), isClean());
                            sessionDesc_ = null;
                        }
                        getEventsFieldBuilder();
                    }
                }

                @Override
                protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                    return MetricaProto.sessionFieldAccessorTable;
                }

                @Override
                public SessionBuilder clear() {
                    super.clear();
                    id_ = 0L;
                    bitField0_ &= -2;
                    if (sessionDescBuilder_ == null) {
                        sessionDesc_ = SessionDesc.getDefaultInstance();
                    } else {
                        sessionDescBuilder_.clear();
                    }
                    bitField0_ &= -3;
                    if (eventsBuilder_ == null) {
                        events_ = Collections.emptyList();
                        bitField0_ &= -5;
                    } else {
                        eventsBuilder_.clear();
                    }
                    return this;
                }

                @Override
                public SessionBuilder clone() {
                    return newBuilder().mergeSession(buildPartial());
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return Session.getDescriptor();
                }

                @Override
                public Session getDefaultInstanceForType() {
                    return Session.getDefaultInstance();
                }

                @Override
                public Session build() {
                    Session buildPartial = buildPartial();
                    if (buildPartial.isInitialized()) {
                        return buildPartial;
                    }
                    throw newUninitializedMessageException(buildPartial);
                }

                @Override
                public Session buildPartial() {
                    Session session = new Session(this);
                    int i = bitField0_;
                    int i2 = 0;
                    if ((i & 1) == 1) {
                        i2 = 0 | 1;
                    }
                    session.id_ = id_;
                    if ((i & 2) == 2) {
                        i2 |= 2;
                    }
                    if (sessionDescBuilder_ == null) {
                        session.sessionDesc_ = sessionDesc_;
                    } else {
                        session.sessionDesc_ = sessionDescBuilder_.build();
                    }
                    if (eventsBuilder_ == null) {
                        if ((bitField0_ & 4) == 4) {
                            events_ = Collections.unmodifiableList(events_);
                            bitField0_ &= -5;
                        }
                        session.events_ = events_;
                    } else {
                        session.events_ = eventsBuilder_.build();
                    }
                    session.bitField0_ = i2;
                    onBuilt();
                    return session;
                }

                @Override
                public SessionBuilder mergeFrom(Message message) {
                    if (message instanceof Session) {
                        return mergeSession((Session) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                public SessionBuilder mergeSession(Session session) {
                    if (session == Session.getDefaultInstance()) {
                        return this;
                    }
                    if (session.hasId()) {
                        setId(session.getId());
                    }
                    if (session.hasSessionDesc()) {
                        mergeSessionDesc(session.getSessionDesc());
                    }
                    if (eventsBuilder_ == null) {
                        if (!session.events_.isEmpty()) {
                            if (events_.isEmpty()) {
                                events_ = session.events_;
                                bitField0_ &= -5;
                            } else {
                                ensureEventsIsMutable();
                                events_.addAll(session.events_);
                            }
                            onChanged();
                        }
                    } else if (!session.events_.isEmpty()) {
                        if (eventsBuilder_.isEmpty()) {
                            eventsBuilder_.dispose();
                            eventsBuilder_ = null;
                            events_ = session.events_;
                            bitField0_ &= -5;
                            eventsBuilder_ = Session.alwaysUseFieldBuilders ? getEventsFieldBuilder() : null;
                        } else {
                            eventsBuilder_.addAllMessages(session.events_);
                        }
                    }
                    mergeUnknownFields(session.getUnknownFields());
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    if (!hasId()) {
                        return false;
                    }
                    if (!hasSessionDesc() || getSessionDesc().isInitialized()) {
                        for (int i = 0; i < getEventsCount(); i++) {
                            if (!getEvents(i).isInitialized()) {
                                return false;
                            }
                        }
                        return true;
                    }
                    return false;
                }

                @Override
                public SessionBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    Event.EventBuilder eventBuilderNewBuilder;
                    SessionDesc.SessionDescBuilder sessionDescBuilderNewBuilder;
                    UnknownFieldSet.Builder builderNewBuilder = UnknownFieldSet.newBuilder(getUnknownFields());
                    while (true) {
                        int tag = codedInputStream.readTag();
                        if (tag == 0) {
                            setUnknownFields(builderNewBuilder.build());
                            onChanged();
                            return this;
                        } else if (tag == 8) {
                            bitField0_ |= 1;
                            id_ = codedInputStream.readUInt64();
                        } else if (tag != 18) {
                            if (tag == 26) {
                                eventBuilderNewBuilder = Event.newBuilder();
                                codedInputStream.readMessage(eventBuilderNewBuilder, extensionRegistryLite);
                                addEvents(eventBuilderNewBuilder.buildPartial());
                            } else if (!parseUnknownField(codedInputStream, builderNewBuilder, extensionRegistryLite, tag)) {
                                setUnknownFields(builderNewBuilder.build());
                                onChanged();
                                return this;
                            }
                        } else {
                            sessionDescBuilderNewBuilder = SessionDesc.newBuilder();
                            if (hasSessionDesc()) {
                                sessionDescBuilderNewBuilder.mergeSessionDesc(getSessionDesc());
                            }
                            codedInputStream.readMessage(sessionDescBuilderNewBuilder, extensionRegistryLite);
                            setSessionDesc(sessionDescBuilderNewBuilder.buildPartial());
                        }
                    }
                }

                public boolean hasId() {
                    return (bitField0_ & 1) == 1;
                }

                public SessionBuilder setId(long j) {
                    bitField0_ |= 1;
                    id_ = j;
                    onChanged();
                    return this;
                }

                public boolean hasSessionDesc() {
                    return (bitField0_ & 2) == 2;
                }

                public SessionDesc getSessionDesc() {
                    return sessionDescBuilder_ == null ? sessionDesc_ : sessionDescBuilder_.getMessage();
                }

                public SessionBuilder setSessionDesc(SessionDesc sessionDesc) {
                    if (sessionDescBuilder_ == null) {
                        if (sessionDesc == null) {
                            throw new NullPointerException();
                        }
                        sessionDesc_ = sessionDesc;
                        onChanged();
                    } else {
                        sessionDescBuilder_.setMessage(sessionDesc);
                    }
                    bitField0_ |= 2;
                    return this;
                }

                public SessionBuilder mergeSessionDesc(SessionDesc sessionDesc) {
                    if (sessionDescBuilder_ == null) {
                        if ((bitField0_ & 2) == 2 && sessionDesc_ != SessionDesc.getDefaultInstance()) {
                            sessionDesc_ = SessionDesc.newBuilder(sessionDesc_).mergeSessionDesc(sessionDesc).buildPartial();
                        } else {
                            sessionDesc_ = sessionDesc;
                        }
                        onChanged();
                    } else {
                        sessionDescBuilder_.mergeFrom(sessionDesc);
                    }
                    bitField0_ |= 2;
                    return this;
                }

                private void ensureEventsIsMutable() {
                    if ((bitField0_ & 4) != 4) {
                        events_ = new ArrayList<>(events_);
                        bitField0_ |= 4;
                    }
                }

                public int getEventsCount() {
                    return eventsBuilder_ == null ? events_.size() : eventsBuilder_.getCount();
                }

                public Event getEvents(int i) {
                    return eventsBuilder_ == null ? events_.get(i) : eventsBuilder_.getMessage(i);
                }

                public SessionBuilder addEvents(Event event) {
                    if (eventsBuilder_ == null) {
                        if (event == null) {
                            throw new NullPointerException();
                        }
                        ensureEventsIsMutable();
                        events_.add(event);
                        onChanged();
                    } else {
                        eventsBuilder_.addMessage(event);
                    }
                    return this;
                }

                private RepeatedFieldBuilder<Event, Event.EventBuilder, EventOrBuilder> getEventsFieldBuilder() {
                    if (eventsBuilder_ == null) {
                        eventsBuilder_ = new RepeatedFieldBuilder<>(events_, (bitField0_ & 4) == 4, getParentForChildren(), isClean());
                        events_ = null;
                    }
                    return eventsBuilder_;
                }
            }

            public static final class SessionDesc extends GeneratedMessage implements SessionDescOrBuilder {
                private static final long serialVersionUID = 0;
                private static final SessionDesc defaultInstance = new SessionDesc();
                private int bitField0_;
                private Time startTime_;
                private Object locale_;
                private Location location_;
                private NetworkInfo networkInfo_;
                private byte memoizedIsInitialized = -1;
                private int memoizedSerializedSize = -1;

                private SessionDesc() {
                }

                private SessionDesc(SessionDescBuilder sessionDescBuilder) {
                    super(sessionDescBuilder);
                }

                public static SessionDesc getDefaultInstance() {
                    return defaultInstance;
                }

                @Override
                public SessionDesc getDefaultInstanceForType() {
                    return defaultInstance;
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return MetricaProto.sessionDescDescriptor;
                }

                @Override
                protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                    return MetricaProto.sessionDescFieldAccessorTable;
                }

                public boolean hasStartTime() {
                    return (bitField0_ & 1) == 1;
                }

                public Time getStartTime() {
                    return startTime_;
                }

                public boolean hasLocale() {
                    return (bitField0_ & 2) == 2;
                }

                public String getLocale() {
                    Object obj = locale_;
                    if (obj instanceof String) {
                        return (String) obj;
                    }
                    ByteString byteString = (ByteString) obj;
                    String str = byteString.toStringUtf8();
                    if (Internal.isValidUtf8(byteString)) {
                        locale_ = str;
                    }
                    return str;
                }

                private ByteString getLocaleBytes() {
                    Object obj = locale_;
                    if (!(obj instanceof String)) {
                        return (ByteString) obj;
                    }
                    ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    locale_ = byteStringCopyFromUtf8;
                    return byteStringCopyFromUtf8;
                }

                public boolean hasLocation() {
                    return (bitField0_ & 4) == 4;
                }

                public Location getLocation() {
                    return location_;
                }

                public boolean hasNetworkInfo() {
                    return (bitField0_ & 8) == 8;
                }

                public NetworkInfo getNetworkInfo() {
                    return networkInfo_;
                }

                @Override
                public final boolean isInitialized() {
                    byte b2 = memoizedIsInitialized;
                    if (b2 != -1) {
                        return b2 == 1;
                    }
                    if (!hasStartTime()) {
                        memoizedIsInitialized = 0;
                        return false;
                    } else if (!hasLocale()) {
                        memoizedIsInitialized = 0;
                        return false;
                    } else if (!getStartTime().isInitialized()) {
                        memoizedIsInitialized = 0;
                        return false;
                    } else if (hasLocation() && !getLocation().isInitialized()) {
                        memoizedIsInitialized = 0;
                        return false;
                    } else if (hasNetworkInfo() && !getNetworkInfo().isInitialized()) {
                        memoizedIsInitialized = 0;
                        return false;
                    } else {
                        memoizedIsInitialized = 1;
                        return true;
                    }
                }

                @Override
                public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                    getSerializedSize();
                    if ((bitField0_ & 1) == 1) {
                        codedOutputStream.writeMessage(1, startTime_);
                    }
                    if ((bitField0_ & 2) == 2) {
                        codedOutputStream.writeBytes(2, getLocaleBytes());
                    }
                    if ((bitField0_ & 4) == 4) {
                        codedOutputStream.writeMessage(3, location_);
                    }
                    if ((bitField0_ & 8) == 8) {
                        codedOutputStream.writeMessage(4, networkInfo_);
                    }
                    getUnknownFields().writeTo(codedOutputStream);
                }

                @Override
                public int getSerializedSize() {
                    int i = memoizedSerializedSize;
                    if (i == -1) {
                        i = 0;
                        if ((bitField0_ & 1) == 1) {
                            i = 0 + CodedOutputStream.computeMessageSize(1, startTime_);
                        }
                        if ((bitField0_ & 2) == 2) {
                            i += CodedOutputStream.computeBytesSize(2, getLocaleBytes());
                        }
                        if ((bitField0_ & 4) == 4) {
                            i += CodedOutputStream.computeMessageSize(3, location_);
                        }
                        if ((bitField0_ & 8) == 8) {
                            i += CodedOutputStream.computeMessageSize(4, networkInfo_);
                        }
                        int serializedSize = i + getUnknownFields().getSerializedSize();
                        memoizedSerializedSize = serializedSize;
                        i = serializedSize;
                    }
                    return i;
                }

                @Override
                protected Object writeReplace() throws ObjectStreamException {
                    return super.writeReplace();
                }

                public static SessionDescBuilder newBuilder() {
                    return new SessionDescBuilder();
                }

                public static SessionDescBuilder newBuilder(SessionDesc sessionDesc) {
                    return new SessionDescBuilder().mergeSessionDesc(sessionDesc);
                }

                @Override
                public SessionDescBuilder newBuilderForType() {
                    return new SessionDescBuilder();
                }

                @Override
                protected SessionDescBuilder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
                    return new SessionDescBuilder(builderParent);
                }

                @Override
                public SessionDescBuilder toBuilder() {
                    return newBuilder(this);
                }

                public static final class SessionDescBuilder extends GeneratedMessage.Builder<SessionDescBuilder> implements SessionDescOrBuilder {
                    private int bitField0_;
                    private Time startTime_;
                    private SingleFieldBuilder<Time, Time.TimeBuilder, TimeOrBuilder> startTimeBuilder_;
                    private Object locale_;
                    private Location location_;
                    private SingleFieldBuilder<Location, Location.LocationBuilder, LocationOrBuilder> locationBuilder_;
                    private NetworkInfo networkInfo_;
                    private SingleFieldBuilder<NetworkInfo, NetworkInfo.NetworkInfoBuilder, NetworkInfoOrBuilder> networkInfoBuilder_;

                    private SessionDescBuilder() {
                        startTime_ = Time.getDefaultInstance();
                        locale_ = "";
                        location_ = Location.getDefaultInstance();
                        networkInfo_ = NetworkInfo.getDefaultInstance();
                        maybeForceBuilderInitialization();
                    }

                    private SessionDescBuilder(GeneratedMessage.BuilderParent builderParent) {
                        super(builderParent);
                        startTime_ = Time.getDefaultInstance();
                        locale_ = "";
                        location_ = Location.getDefaultInstance();
                        networkInfo_ = NetworkInfo.getDefaultInstance();
                        maybeForceBuilderInitialization();
                    }

                    private void maybeForceBuilderInitialization() {
                        if (alwaysUseFieldBuilders) {
                            if (startTimeBuilder_ == null) {
                                startTimeBuilder_ = new SingleFieldBuilder<>(startTime_, getParentForChildren(), isClean());
                                startTime_ = null;
                            }
                            if (locationBuilder_ == null) {
                                locationBuilder_ = new SingleFieldBuilder<>(location_, getParentForChildren(), isClean());
                                location_ = null;
                            }
                            if (networkInfoBuilder_ == null) {
                                networkInfoBuilder_ = new SingleFieldBuilder<>(networkInfo_, getParentForChildren(), isClean());
                                networkInfo_ = null;
                            }
                        }
                    }

                    @Override
                    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                        return MetricaProto.sessionDescFieldAccessorTable;
                    }

                    @Override
                    public SessionDescBuilder clear() {
                        super.clear();
                        if (startTimeBuilder_ == null) {
                            startTime_ = Time.getDefaultInstance();
                        } else {
                            startTimeBuilder_.clear();
                        }
                        bitField0_ &= -2;
                        locale_ = "";
                        bitField0_ &= -3;
                        if (locationBuilder_ == null) {
                            location_ = Location.getDefaultInstance();
                        } else {
                            locationBuilder_.clear();
                        }
                        bitField0_ &= -5;
                        if (networkInfoBuilder_ == null) {
                            networkInfo_ = NetworkInfo.getDefaultInstance();
                        } else {
                            networkInfoBuilder_.clear();
                        }
                        bitField0_ &= -9;
                        return this;
                    }

                    @Override
                    public SessionDescBuilder clone() {
                        return newBuilder().mergeSessionDesc(buildPartial());
                    }

                    @Override
                    public Descriptors.Descriptor getDescriptorForType() {
                        return SessionDesc.getDescriptor();
                    }

                    @Override
                    public SessionDesc getDefaultInstanceForType() {
                        return SessionDesc.getDefaultInstance();
                    }

                    @Override
                    public SessionDesc build() {
                        SessionDesc buildPartial = buildPartial();
                        if (buildPartial.isInitialized()) {
                            return buildPartial;
                        }
                        throw newUninitializedMessageException(buildPartial);
                    }

                    @Override
                    public SessionDesc buildPartial() {
                        SessionDesc sessionDesc = new SessionDesc(this);
                        int i = bitField0_;
                        int i2 = 0;
                        if ((i & 1) == 1) {
                            i2 = 0 | 1;
                        }
                        if (startTimeBuilder_ == null) {
                            sessionDesc.startTime_ = startTime_;
                        } else {
                            sessionDesc.startTime_ = startTimeBuilder_.build();
                        }
                        if ((i & 2) == 2) {
                            i2 |= 2;
                        }
                        sessionDesc.locale_ = locale_;
                        if ((i & 4) == 4) {
                            i2 |= 4;
                        }
                        if (locationBuilder_ == null) {
                            sessionDesc.location_ = location_;
                        } else {
                            sessionDesc.location_ = locationBuilder_.build();
                        }
                        if ((i & 8) == 8) {
                            i2 |= 8;
                        }
                        if (networkInfoBuilder_ == null) {
                            sessionDesc.networkInfo_ = networkInfo_;
                        } else {
                            sessionDesc.networkInfo_ = networkInfoBuilder_.build();
                        }
                        sessionDesc.bitField0_ = i2;
                        onBuilt();
                        return sessionDesc;
                    }

                    @Override
                    public SessionDescBuilder mergeFrom(Message message) {
                        if (message instanceof SessionDesc) {
                            return mergeSessionDesc((SessionDesc) message);
                        }
                        super.mergeFrom(message);
                        return this;
                    }

                    public SessionDescBuilder mergeSessionDesc(SessionDesc sessionDesc) {
                        if (sessionDesc == SessionDesc.getDefaultInstance()) {
                            return this;
                        }
                        if (sessionDesc.hasStartTime()) {
                            mergeStartTime(sessionDesc.getStartTime());
                        }
                        if (sessionDesc.hasLocale()) {
                            setLocale(sessionDesc.getLocale());
                        }
                        if (sessionDesc.hasLocation()) {
                            mergeLocation(sessionDesc.getLocation());
                        }
                        if (sessionDesc.hasNetworkInfo()) {
                            mergeNetworkInfo(sessionDesc.getNetworkInfo());
                        }
                        mergeUnknownFields(sessionDesc.getUnknownFields());
                        return this;
                    }

                    @Override
                    public final boolean isInitialized() {
                        return hasStartTime() && hasLocale() && getStartTime().isInitialized() && (!hasLocation() || getLocation().isInitialized()) && (!hasNetworkInfo() || getNetworkInfo().isInitialized());
                    }

                    @Override
                    public SessionDescBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                        NetworkInfo.NetworkInfoBuilder networkInfoBuilderNewBuilder;
                        Location.LocationBuilder locationBuilderNewBuilder;
                        Time.TimeBuilder timeBuilderNewBuilder;
                        UnknownFieldSet.Builder builderNewBuilder = UnknownFieldSet.newBuilder(getUnknownFields());
                        while (true) {
                            int tag = codedInputStream.readTag();
                            if (tag == 0) {
                                setUnknownFields(builderNewBuilder.build());
                                onChanged();
                                return this;
                            } else if (tag == 10) {
                                timeBuilderNewBuilder = Time.newBuilder();
                                if (hasStartTime()) {
                                    timeBuilderNewBuilder.mergeTime(getStartTime());
                                }
                                codedInputStream.readMessage(timeBuilderNewBuilder, extensionRegistryLite);
                                setStartTime(timeBuilderNewBuilder.buildPartial());
                            } else if (tag == 18) {
                                bitField0_ |= 2;
                                locale_ = codedInputStream.readBytes();
                            } else if (tag == 26) {
                                locationBuilderNewBuilder = Location.newBuilder();
                                if (hasLocation()) {
                                    locationBuilderNewBuilder.mergeLocation(getLocation());
                                }
                                codedInputStream.readMessage(locationBuilderNewBuilder, extensionRegistryLite);
                                setLocation(locationBuilderNewBuilder.buildPartial());
                            } else if (tag == 34) {
                                networkInfoBuilderNewBuilder = NetworkInfo.newBuilder();
                                if (hasNetworkInfo()) {
                                    networkInfoBuilderNewBuilder.mergeNetworkInfo(getNetworkInfo());
                                }
                                codedInputStream.readMessage(networkInfoBuilderNewBuilder, extensionRegistryLite);
                                setNetworkInfo(networkInfoBuilderNewBuilder.buildPartial());
                            } else if (!parseUnknownField(codedInputStream, builderNewBuilder, extensionRegistryLite, tag)) {
                                setUnknownFields(builderNewBuilder.build());
                                onChanged();
                                return this;
                            }
                        }
                    }

                    public SessionDescBuilder setLocale(String str) {
                        if (str == null) {
                            throw new NullPointerException();
                        }
                        bitField0_ |= 2;
                        locale_ = str;
                        onChanged();
                        return this;
                    }

                    public boolean hasStartTime() {
                        return (bitField0_ & 1) == 1;
                    }

                    public Time getStartTime() {
                        return startTimeBuilder_ == null ? startTime_ : startTimeBuilder_.getMessage();
                    }

                    public SessionDescBuilder setStartTime(Time time) {
                        if (startTimeBuilder_ == null) {
                            if (time == null) {
                                throw new NullPointerException();
                            }
                            startTime_ = time;
                            onChanged();
                        } else {
                            startTimeBuilder_.setMessage(time);
                        }
                        bitField0_ |= 1;
                        return this;
                    }

                    public SessionDescBuilder mergeStartTime(Time time) {
                        if (startTimeBuilder_ == null) {
                            if ((bitField0_ & 1) == 1 && startTime_ != Time.getDefaultInstance()) {
                                startTime_ = Time.newBuilder(startTime_).mergeTime(time).buildPartial();
                            } else {
                                startTime_ = time;
                            }
                            onChanged();
                        } else {
                            startTimeBuilder_.mergeFrom(time);
                        }
                        bitField0_ |= 1;
                        return this;
                    }

                    public boolean hasLocale() {
                        return (bitField0_ & 2) == 2;
                    }

                    public boolean hasLocation() {
                        return (bitField0_ & 4) == 4;
                    }

                    public Location getLocation() {
                        return locationBuilder_ == null ? location_ : locationBuilder_.getMessage();
                    }

                    public SessionDescBuilder setLocation(Location location) {
                        if (locationBuilder_ == null) {
                            if (location == null) {
                                throw new NullPointerException();
                            }
                            location_ = location;
                            onChanged();
                        } else {
                            locationBuilder_.setMessage(location);
                        }
                        bitField0_ |= 4;
                        return this;
                    }

                    public SessionDescBuilder mergeLocation(Location location) {
                        if (locationBuilder_ == null) {
                            if ((bitField0_ & 4) == 4 && location_ != Location.getDefaultInstance()) {
                                location_ = Location.newBuilder(location_).mergeLocation(location).buildPartial();
                            } else {
                                location_ = location;
                            }
                            onChanged();
                        } else {
                            locationBuilder_.mergeFrom(location);
                        }
                        bitField0_ |= 4;
                        return this;
                    }

                    public boolean hasNetworkInfo() {
                        return (bitField0_ & 8) == 8;
                    }

                    public NetworkInfo getNetworkInfo() {
                        return networkInfoBuilder_ == null ? networkInfo_ : networkInfoBuilder_.getMessage();
                    }

                    public SessionDescBuilder setNetworkInfo(NetworkInfo networkInfo) {
                        if (networkInfoBuilder_ == null) {
                            if (networkInfo == null) {
                                throw new NullPointerException();
                            }
                            networkInfo_ = networkInfo;
                            onChanged();
                        } else {
                            networkInfoBuilder_.setMessage(networkInfo);
                        }
                        bitField0_ |= 8;
                        return this;
                    }

                    public SessionDescBuilder mergeNetworkInfo(NetworkInfo networkInfo) {
                        if (networkInfoBuilder_ == null) {
                            if ((bitField0_ & 8) == 8 && networkInfo_ != NetworkInfo.getDefaultInstance()) {
                                networkInfo_ = NetworkInfo.newBuilder(networkInfo_).mergeNetworkInfo(networkInfo).buildPartial();
                            } else {
                                networkInfo_ = networkInfo;
                            }
                            onChanged();
                        } else {
                            networkInfoBuilder_.mergeFrom(networkInfo);
                        }
                        bitField0_ |= 8;
                        return this;
                    }
                }

                public static final class Location extends GeneratedMessage implements LocationOrBuilder {
                    private static final long serialVersionUID = 0;
                    private static final Location defaultInstance = new Location();
                    private int bitField0_;
                    private double lat_;
                    private double lon_;
                    private byte memoizedIsInitialized = -1;
                    private int memoizedSerializedSize = -1;

                    private Location() {
                    }

                    private Location(LocationBuilder locationBuilder) {
                        super(locationBuilder);
                    }

                    public static Location getDefaultInstance() {
                        return defaultInstance;
                    }

                    @Override
                    public Location getDefaultInstanceForType() {
                        return defaultInstance;
                    }

                    public static final Descriptors.Descriptor getDescriptor() {
                        return MetricaProto.locationDescriptor;
                    }

                    @Override
                    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                        return MetricaProto.locationFieldAccessorTable;
                    }

                    public boolean hasLat() {
                        return (bitField0_ & 1) == 1;
                    }

                    public double getLat() {
                        return lat_;
                    }

                    public boolean hasLon() {
                        return (bitField0_ & 2) == 2;
                    }

                    public double getLon() {
                        return lon_;
                    }

                    @Override
                    public final boolean isInitialized() {
                        byte b2 = memoizedIsInitialized;
                        if (b2 != -1) {
                            return b2 == 1;
                        }
                        if (!hasLat()) {
                            memoizedIsInitialized = 0;
                            return false;
                        } else if (!hasLon()) {
                            memoizedIsInitialized = 0;
                            return false;
                        } else {
                            memoizedIsInitialized = 1;
                            return true;
                        }
                    }

                    @Override
                    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                        getSerializedSize();
                        if ((bitField0_ & 1) == 1) {
                            codedOutputStream.writeDouble(1, lat_);
                        }
                        if ((bitField0_ & 2) == 2) {
                            codedOutputStream.writeDouble(2, lon_);
                        }
                        getUnknownFields().writeTo(codedOutputStream);
                    }

                    @Override
                    public int getSerializedSize() {
                        int i = memoizedSerializedSize;
                        if (i == -1) {
                            i = 0;
                            if ((bitField0_ & 1) == 1) {
                                i = 0 + CodedOutputStream.computeDoubleSize(1, lat_);
                            }
                            if ((bitField0_ & 2) == 2) {
                                i += CodedOutputStream.computeDoubleSize(2, lon_);
                            }
                            int serializedSize = i + getUnknownFields().getSerializedSize();
                            memoizedSerializedSize = serializedSize;
                            i = serializedSize;
                        }
                        return i;
                    }

                    @Override
                    protected Object writeReplace() throws ObjectStreamException {
                        return super.writeReplace();
                    }

                    public static LocationBuilder newBuilder() {
                        return new LocationBuilder();
                    }

                    public static LocationBuilder newBuilder(Location location) {
                        return new LocationBuilder().mergeLocation(location);
                    }

                    @Override
                    public LocationBuilder newBuilderForType() {
                        return new LocationBuilder();
                    }

                    @Override
                    protected LocationBuilder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
                        return new LocationBuilder(builderParent);
                    }

                    @Override
                    public LocationBuilder toBuilder() {
                        return newBuilder(this);
                    }

                    public static final class LocationBuilder extends GeneratedMessage.Builder<LocationBuilder> implements LocationOrBuilder {
                        private int bitField0_;
                        private double lat_;
                        private double lon_;

                        private LocationBuilder() {
                            maybeForceBuilderInitialization();
                        }

                        private LocationBuilder(GeneratedMessage.BuilderParent builderParent) {
                            super(builderParent);
                            maybeForceBuilderInitialization();
                        }

                        private void maybeForceBuilderInitialization() {
                            boolean z = alwaysUseFieldBuilders;
                        }

                        @Override
                        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                            return MetricaProto.locationFieldAccessorTable;
                        }

                        @Override
                        public LocationBuilder clear() {
                            super.clear();
                            lat_ = 0.0d;
                            bitField0_ &= -2;
                            lon_ = 0.0d;
                            bitField0_ &= -3;
                            return this;
                        }

                        @Override
                        public LocationBuilder clone() {
                            return newBuilder().mergeLocation(buildPartial());
                        }

                        @Override
                        public Descriptors.Descriptor getDescriptorForType() {
                            return Location.getDescriptor();
                        }

                        @Override
                        public Location getDefaultInstanceForType() {
                            return Location.getDefaultInstance();
                        }

                        @Override
                        public Location build() {
                            Location buildPartial = buildPartial();
                            if (buildPartial.isInitialized()) {
                                return buildPartial;
                            }
                            throw newUninitializedMessageException(buildPartial);
                        }

                        @Override
                        public Location buildPartial() {
                            Location location = new Location(this);
                            int i = bitField0_;
                            int i2 = 1;
                            if ((i & 1) != 1) {
                                i2 = 0;
                            }
                            location.lat_ = lat_;
                            if ((i & 2) == 2) {
                                i2 |= 2;
                            }
                            location.lon_ = lon_;
                            location.bitField0_ = i2;
                            onBuilt();
                            return location;
                        }

                        @Override
                        public LocationBuilder mergeFrom(Message message) {
                            if (message instanceof Location) {
                                return mergeLocation((Location) message);
                            }
                            super.mergeFrom(message);
                            return this;
                        }

                        public LocationBuilder mergeLocation(Location location) {
                            if (location == Location.getDefaultInstance()) {
                                return this;
                            }
                            if (location.hasLat()) {
                                setLat(location.getLat());
                            }
                            if (location.hasLon()) {
                                setLon(location.getLon());
                            }
                            mergeUnknownFields(location.getUnknownFields());
                            return this;
                        }

                        @Override
                        public final boolean isInitialized() {
                            return hasLat() && hasLon();
                        }

                        @Override
                        public LocationBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                            UnknownFieldSet.Builder builderNewBuilder = UnknownFieldSet.newBuilder(getUnknownFields());
                            while (true) {
                                int tag = codedInputStream.readTag();
                                if (tag == 0) {
                                    setUnknownFields(builderNewBuilder.build());
                                    onChanged();
                                    return this;
                                } else if (tag == 9) {
                                    bitField0_ |= 1;
                                    lat_ = codedInputStream.readDouble();
                                } else if (tag != 17) {
                                    if (!parseUnknownField(codedInputStream, builderNewBuilder, extensionRegistryLite, tag)) {
                                        setUnknownFields(builderNewBuilder.build());
                                        onChanged();
                                        return this;
                                    }
                                } else {
                                    bitField0_ |= 2;
                                    lon_ = codedInputStream.readDouble();
                                }
                            }
                        }

                        public boolean hasLat() {
                            return (bitField0_ & 1) == 1;
                        }

                        public LocationBuilder setLat(double d2) {
                            bitField0_ |= 1;
                            lat_ = d2;
                            onChanged();
                            return this;
                        }

                        public boolean hasLon() {
                            return (bitField0_ & 2) == 2;
                        }

                        public LocationBuilder setLon(double d2) {
                            bitField0_ |= 2;
                            lon_ = d2;
                            onChanged();
                            return this;
                        }
                    }

                    static {
                        defaultInstance.lat_ = 0.0d;
                        defaultInstance.lon_ = 0.0d;
                    }
                }

                public interface LocationOrBuilder extends MessageOrBuilder {
                }

                public static final class NetworkInfo extends GeneratedMessage implements NetworkInfoOrBuilder {
                    private static final long serialVersionUID = 0;
                    private static final NetworkInfo defaultInstance = new NetworkInfo();
                    private int bitField0_;
                    private ConnectionType connectionType_;
                    private CellularNetworkInfo cellularNetworkInfo_;
                    private byte memoizedIsInitialized = -1;
                    private int memoizedSerializedSize = -1;

                    private NetworkInfo() {
                    }

                    private NetworkInfo(NetworkInfoBuilder networkInfoBuilder) {
                        super(networkInfoBuilder);
                    }

                    public static NetworkInfo getDefaultInstance() {
                        return defaultInstance;
                    }

                    @Override
                    public NetworkInfo getDefaultInstanceForType() {
                        return defaultInstance;
                    }

                    public static final Descriptors.Descriptor getDescriptor() {
                        return MetricaProto.networkInfoDescriptor;
                    }

                    @Override
                    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                        return MetricaProto.networkInfoFieldAccessorTable;
                    }

                    public boolean hasConnectionType() {
                        return (bitField0_ & 1) == 1;
                    }

                    public ConnectionType getConnectionType() {
                        return connectionType_;
                    }

                    public boolean hasCellularNetworkInfo() {
                        return (bitField0_ & 2) == 2;
                    }

                    public CellularNetworkInfo getCellularNetworkInfo() {
                        return cellularNetworkInfo_;
                    }

                    @Override
                    public final boolean isInitialized() {
                        byte b2 = memoizedIsInitialized;
                        if (b2 != -1) {
                            return b2 == 1;
                        }
                        if (!hasConnectionType()) {
                            memoizedIsInitialized = 0;
                            return false;
                        }
                        memoizedIsInitialized = 1;
                        return true;
                    }

                    @Override
                    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                        getSerializedSize();
                        if ((bitField0_ & 1) == 1) {
                            codedOutputStream.writeEnum(1, connectionType_.getNumber());
                        }
                        if ((bitField0_ & 2) == 2) {
                            codedOutputStream.writeMessage(2, cellularNetworkInfo_);
                        }
                        getUnknownFields().writeTo(codedOutputStream);
                    }

                    @Override
                    public int getSerializedSize() {
                        int i = memoizedSerializedSize;
                        if (i == -1) {
                            i = 0;
                            if ((bitField0_ & 1) == 1) {
                                i = 0 + CodedOutputStream.computeEnumSize(1, connectionType_.getNumber());
                            }
                            if ((bitField0_ & 2) == 2) {
                                i += CodedOutputStream.computeMessageSize(2, cellularNetworkInfo_);
                            }
                            int serializedSize = i + getUnknownFields().getSerializedSize();
                            memoizedSerializedSize = serializedSize;
                            i = serializedSize;
                        }
                        return i;
                    }

                    @Override
                    protected Object writeReplace() throws ObjectStreamException {
                        return super.writeReplace();
                    }

                    public static NetworkInfoBuilder newBuilder() {
                        return new NetworkInfoBuilder();
                    }

                    public static NetworkInfoBuilder newBuilder(NetworkInfo networkInfo) {
                        return new NetworkInfoBuilder().mergeNetworkInfo(networkInfo);
                    }

                    @Override
                    public NetworkInfoBuilder newBuilderForType() {
                        return new NetworkInfoBuilder();
                    }

                    @Override
                    protected NetworkInfoBuilder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
                        return new NetworkInfoBuilder(builderParent);
                    }

                    @Override
                    public NetworkInfoBuilder toBuilder() {
                        return newBuilder(this);
                    }

                    public static final class NetworkInfoBuilder extends GeneratedMessage.Builder<NetworkInfoBuilder> implements NetworkInfoOrBuilder {
                        private int bitField0_;
                        private ConnectionType connectionType_;
                        private CellularNetworkInfo cellularNetworkInfo_;
                        private SingleFieldBuilder<CellularNetworkInfo, CellularNetworkInfo.CellularNetworkInfoBuilder, CellularNetworkInfoOrBuilder> cellularNetworkInfoBuilder_;

                        private NetworkInfoBuilder() {
                            connectionType_ = ConnectionType.CONN_CELL;
                            cellularNetworkInfo_ = CellularNetworkInfo.getDefaultInstance();
                            maybeForceBuilderInitialization();
                        }

                        private NetworkInfoBuilder(GeneratedMessage.BuilderParent builderParent) {
                            super(builderParent);
                            connectionType_ = ConnectionType.CONN_CELL;
                            cellularNetworkInfo_ = CellularNetworkInfo.getDefaultInstance();
                            maybeForceBuilderInitialization();
                        }

                        private void maybeForceBuilderInitialization() {
                            if (alwaysUseFieldBuilders) {
                                if (cellularNetworkInfoBuilder_ == null) {
                                    cellularNetworkInfoBuilder_ = new SingleFieldBuilder<>(cellularNetworkInfo_, getParentForChildren(), isClean());
                                    cellularNetworkInfo_ = null;
                                }
                            }
                        }

                        @Override
                        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                            return MetricaProto.networkInfoFieldAccessorTable;
                        }

                        @Override
                        public NetworkInfoBuilder clear() {
                            super.clear();
                            connectionType_ = ConnectionType.CONN_CELL;
                            bitField0_ &= -2;
                            if (cellularNetworkInfoBuilder_ == null) {
                                cellularNetworkInfo_ = CellularNetworkInfo.getDefaultInstance();
                            } else {
                                cellularNetworkInfoBuilder_.clear();
                            }
                            bitField0_ &= -3;
                            return this;
                        }

                        @Override
                        public NetworkInfoBuilder clone() {
                            return newBuilder().mergeNetworkInfo(buildPartial());
                        }

                        @Override
                        public Descriptors.Descriptor getDescriptorForType() {
                            return NetworkInfo.getDescriptor();
                        }

                        @Override
                        public NetworkInfo getDefaultInstanceForType() {
                            return NetworkInfo.getDefaultInstance();
                        }

                        @Override
                        public NetworkInfo build() {
                            NetworkInfo buildPartial = buildPartial();
                            if (buildPartial.isInitialized()) {
                                return buildPartial;
                            }
                            throw newUninitializedMessageException(buildPartial);
                        }

                        @Override
                        public NetworkInfo buildPartial() {
                            NetworkInfo networkInfo = new NetworkInfo(this);
                            int i = bitField0_;
                            int i2 = 1;
                            if ((i & 1) != 1) {
                                i2 = 0;
                            }
                            networkInfo.connectionType_ = connectionType_;
                            if ((i & 2) == 2) {
                                i2 |= 2;
                            }
                            if (cellularNetworkInfoBuilder_ == null) {
                                networkInfo.cellularNetworkInfo_ = cellularNetworkInfo_;
                            } else {
                                networkInfo.cellularNetworkInfo_ = cellularNetworkInfoBuilder_.build();
                            }
                            networkInfo.bitField0_ = i2;
                            onBuilt();
                            return networkInfo;
                        }

                        @Override
                        public NetworkInfoBuilder mergeFrom(Message message) {
                            if (message instanceof NetworkInfo) {
                                return mergeNetworkInfo((NetworkInfo) message);
                            }
                            super.mergeFrom(message);
                            return this;
                        }

                        public NetworkInfoBuilder mergeNetworkInfo(NetworkInfo networkInfo) {
                            if (networkInfo == NetworkInfo.getDefaultInstance()) {
                                return this;
                            }
                            if (networkInfo.hasConnectionType()) {
                                setConnectionType(networkInfo.getConnectionType());
                            }
                            if (networkInfo.hasCellularNetworkInfo()) {
                                mergeCellularNetworkInfo(networkInfo.getCellularNetworkInfo());
                            }
                            mergeUnknownFields(networkInfo.getUnknownFields());
                            return this;
                        }

                        @Override
                        public final boolean isInitialized() {
                            return hasConnectionType();
                        }

                        @Override
                        public NetworkInfoBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                            CellularNetworkInfo.CellularNetworkInfoBuilder cellularNetworkInfoBuilderNewBuilder;
                            UnknownFieldSet.Builder builderNewBuilder = UnknownFieldSet.newBuilder(getUnknownFields());
                            while (true) {
                                int tag = codedInputStream.readTag();
                                if (tag == 0) {
                                    setUnknownFields(builderNewBuilder.build());
                                    onChanged();
                                    return this;
                                } else if (tag != 8) {
                                    if (tag == 18) {
                                        cellularNetworkInfoBuilderNewBuilder = CellularNetworkInfo.newBuilder();
                                        if (hasCellularNetworkInfo()) {
                                            cellularNetworkInfoBuilderNewBuilder.mergeCellularNetworkInfo(getCellularNetworkInfo());
                                        }
                                        codedInputStream.readMessage(cellularNetworkInfoBuilderNewBuilder, extensionRegistryLite);
                                        setCellularNetworkInfo(cellularNetworkInfoBuilderNewBuilder.buildPartial());
                                    } else if (!parseUnknownField(codedInputStream, builderNewBuilder, extensionRegistryLite, tag)) {
                                        setUnknownFields(builderNewBuilder.build());
                                        onChanged();
                                        return this;
                                    }
                                } else {
                                    int iReadEnum = codedInputStream.readEnum();
                                    ConnectionType connectionTypeValueOf = ConnectionType.valueOf(iReadEnum);
                                    if (connectionTypeValueOf == null) {
                                        builderNewBuilder.mergeVarintField(1, iReadEnum);
                                    } else {
                                        bitField0_ |= 1;
                                        connectionType_ = connectionTypeValueOf;
                                    }
                                }
                            }
                        }

                        public boolean hasConnectionType() {
                            return (bitField0_ & 1) == 1;
                        }

                        public NetworkInfoBuilder setConnectionType(ConnectionType connectionType) {
                            if (connectionType == null) {
                                throw new NullPointerException();
                            }
                            bitField0_ |= 1;
                            connectionType_ = connectionType;
                            onChanged();
                            return this;
                        }

                        public boolean hasCellularNetworkInfo() {
                            return (bitField0_ & 2) == 2;
                        }

                        public CellularNetworkInfo getCellularNetworkInfo() {
                            return cellularNetworkInfoBuilder_ == null ? cellularNetworkInfo_ : cellularNetworkInfoBuilder_.getMessage();
                        }

                        public NetworkInfoBuilder setCellularNetworkInfo(CellularNetworkInfo cellularNetworkInfo) {
                            if (cellularNetworkInfoBuilder_ == null) {
                                if (cellularNetworkInfo == null) {
                                    throw new NullPointerException();
                                }
                                cellularNetworkInfo_ = cellularNetworkInfo;
                                onChanged();
                            } else {
                                cellularNetworkInfoBuilder_.setMessage(cellularNetworkInfo);
                            }
                            bitField0_ |= 2;
                            return this;
                        }

                        public NetworkInfoBuilder mergeCellularNetworkInfo(CellularNetworkInfo cellularNetworkInfo) {
                            if (cellularNetworkInfoBuilder_ == null) {
                                if ((bitField0_ & 2) == 2 && cellularNetworkInfo_ != CellularNetworkInfo.getDefaultInstance()) {
                                    cellularNetworkInfo_ = CellularNetworkInfo.newBuilder(cellularNetworkInfo_).mergeCellularNetworkInfo(cellularNetworkInfo).buildPartial();
                                } else {
                                    cellularNetworkInfo_ = cellularNetworkInfo;
                                }
                                onChanged();
                            } else {
                                cellularNetworkInfoBuilder_.mergeFrom(cellularNetworkInfo);
                            }
                            bitField0_ |= 2;
                            return this;
                        }
                    }

                    public static final class CellularNetworkInfo extends GeneratedMessage implements CellularNetworkInfoOrBuilder {
                        private static final long serialVersionUID = 0;
                        private static final CellularNetworkInfo defaultInstance = new CellularNetworkInfo();
                        private int bitField0_;
                        private Object networkType_;
                        private int countryCode_;
                        private int operatorId_;
                        private int cellId_;
                        private int lac_;
                        private int signalStrength_;
                        private byte memoizedIsInitialized = -1;
                        private int memoizedSerializedSize = -1;

                        private CellularNetworkInfo() {
                        }

                        private CellularNetworkInfo(CellularNetworkInfoBuilder cellularNetworkInfoBuilder) {
                            super(cellularNetworkInfoBuilder);
                        }

                        public static CellularNetworkInfo getDefaultInstance() {
                            return defaultInstance;
                        }

                        @Override
                        public CellularNetworkInfo getDefaultInstanceForType() {
                            return defaultInstance;
                        }

                        public static final Descriptors.Descriptor getDescriptor() {
                            return MetricaProto.cellularNetworkInfoDescriptor;
                        }

                        @Override
                        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                            return MetricaProto.cellularNetworkInfoFieldAccessorTable;
                        }

                        public boolean hasNetworkType() {
                            return (bitField0_ & 1) == 1;
                        }

                        public String getNetworkType() {
                            Object obj = networkType_;
                            if (obj instanceof String) {
                                return (String) obj;
                            }
                            ByteString byteString = (ByteString) obj;
                            String str = byteString.toStringUtf8();
                            if (Internal.isValidUtf8(byteString)) {
                                networkType_ = str;
                            }
                            return str;
                        }

                        private ByteString getNetworkTypeBytes() {
                            Object obj = networkType_;
                            if (!(obj instanceof String)) {
                                return (ByteString) obj;
                            }
                            ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                            networkType_ = byteStringCopyFromUtf8;
                            return byteStringCopyFromUtf8;
                        }

                        public boolean hasCountryCode() {
                            return (bitField0_ & 2) == 2;
                        }

                        public int getCountryCode() {
                            return countryCode_;
                        }

                        public boolean hasOperatorId() {
                            return (bitField0_ & 4) == 4;
                        }

                        public int getOperatorId() {
                            return operatorId_;
                        }

                        public boolean hasCellId() {
                            return (bitField0_ & 8) == 8;
                        }

                        public int getCellId() {
                            return cellId_;
                        }

                        public boolean hasLac() {
                            return (bitField0_ & 16) == 16;
                        }

                        public int getLac() {
                            return lac_;
                        }

                        public boolean hasSignalStrength() {
                            return (bitField0_ & 32) == 32;
                        }

                        public int getSignalStrength() {
                            return signalStrength_;
                        }

                        @Override
                        public final boolean isInitialized() {
                            byte b2 = memoizedIsInitialized;
                            if (b2 != -1) {
                                return b2 == 1;
                            }
                            memoizedIsInitialized = 1;
                            return true;
                        }

                        @Override
                        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                            getSerializedSize();
                            if ((bitField0_ & 1) == 1) {
                                codedOutputStream.writeBytes(1, getNetworkTypeBytes());
                            }
                            if ((bitField0_ & 2) == 2) {
                                codedOutputStream.writeUInt32(2, countryCode_);
                            }
                            if ((bitField0_ & 4) == 4) {
                                codedOutputStream.writeUInt32(3, operatorId_);
                            }
                            if ((bitField0_ & 8) == 8) {
                                codedOutputStream.writeUInt32(4, cellId_);
                            }
                            if ((bitField0_ & 16) == 16) {
                                codedOutputStream.writeUInt32(5, lac_);
                            }
                            if ((bitField0_ & 32) == 32) {
                                codedOutputStream.writeSInt32(6, signalStrength_);
                            }
                            getUnknownFields().writeTo(codedOutputStream);
                        }

                        @Override
                        public int getSerializedSize() {
                            int i = memoizedSerializedSize;
                            if (i == -1) {
                                i = 0;
                                if ((bitField0_ & 1) == 1) {
                                    i = 0 + CodedOutputStream.computeBytesSize(1, getNetworkTypeBytes());
                                }
                                if ((bitField0_ & 2) == 2) {
                                    i += CodedOutputStream.computeUInt32Size(2, countryCode_);
                                }
                                if ((bitField0_ & 4) == 4) {
                                    i += CodedOutputStream.computeUInt32Size(3, operatorId_);
                                }
                                if ((bitField0_ & 8) == 8) {
                                    i += CodedOutputStream.computeUInt32Size(4, cellId_);
                                }
                                if ((bitField0_ & 16) == 16) {
                                    i += CodedOutputStream.computeUInt32Size(5, lac_);
                                }
                                if ((bitField0_ & 32) == 32) {
                                    i += CodedOutputStream.computeSInt32Size(6, signalStrength_);
                                }
                                int serializedSize = i + getUnknownFields().getSerializedSize();
                                memoizedSerializedSize = serializedSize;
                                i = serializedSize;
                            }
                            return i;
                        }

                        @Override
                        protected Object writeReplace() throws ObjectStreamException {
                            return super.writeReplace();
                        }

                        public static CellularNetworkInfoBuilder newBuilder() {
                            return new CellularNetworkInfoBuilder();
                        }

                        public static CellularNetworkInfoBuilder newBuilder(CellularNetworkInfo cellularNetworkInfo) {
                            return new CellularNetworkInfoBuilder().mergeCellularNetworkInfo(cellularNetworkInfo);
                        }

                        @Override
                        public CellularNetworkInfoBuilder newBuilderForType() {
                            return new CellularNetworkInfoBuilder();
                        }

                        @Override
                        protected CellularNetworkInfoBuilder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
                            return new CellularNetworkInfoBuilder(builderParent);
                        }

                        @Override
                        public CellularNetworkInfoBuilder toBuilder() {
                            return newBuilder(this);
                        }

                        public static final class CellularNetworkInfoBuilder extends GeneratedMessage.Builder<CellularNetworkInfoBuilder> implements CellularNetworkInfoOrBuilder {
                            private int bitField0_;
                            private Object networkType_;
                            private int countryCode_;
                            private int operatorId_;
                            private int cellId_;
                            private int lac_;
                            private int signalStrength_;

                            private CellularNetworkInfoBuilder() {
                                networkType_ = "";
                                maybeForceBuilderInitialization();
                            }

                            private CellularNetworkInfoBuilder(GeneratedMessage.BuilderParent builderParent) {
                                super(builderParent);
                                networkType_ = "";
                                maybeForceBuilderInitialization();
                            }

                            private void maybeForceBuilderInitialization() {
                                boolean z = alwaysUseFieldBuilders;
                            }

                            @Override
                            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                                return MetricaProto.cellularNetworkInfoFieldAccessorTable;
                            }

                            @Override
                            public CellularNetworkInfoBuilder clear() {
                                super.clear();
                                networkType_ = "";
                                bitField0_ &= -2;
                                countryCode_ = 0;
                                bitField0_ &= -3;
                                operatorId_ = 0;
                                bitField0_ &= -5;
                                cellId_ = 0;
                                bitField0_ &= -9;
                                lac_ = 0;
                                bitField0_ &= -17;
                                signalStrength_ = 0;
                                bitField0_ &= -33;
                                return this;
                            }

                            @Override
                            public CellularNetworkInfoBuilder clone() {
                                return newBuilder().mergeCellularNetworkInfo(buildPartial());
                            }

                            @Override
                            public Descriptors.Descriptor getDescriptorForType() {
                                return CellularNetworkInfo.getDescriptor();
                            }

                            @Override
                            public CellularNetworkInfo getDefaultInstanceForType() {
                                return CellularNetworkInfo.getDefaultInstance();
                            }

                            @Override
                            public CellularNetworkInfo build() {
                                CellularNetworkInfo buildPartial = buildPartial();
                                if (buildPartial.isInitialized()) {
                                    return buildPartial;
                                }
                                throw newUninitializedMessageException(buildPartial);
                            }

                            @Override
                            public CellularNetworkInfo buildPartial() {
                                CellularNetworkInfo cellularNetworkInfo = new CellularNetworkInfo(this);
                                int i = bitField0_;
                                int i2 = 1;
                                if ((i & 1) != 1) {
                                    i2 = 0;
                                }
                                cellularNetworkInfo.networkType_ = networkType_;
                                if ((i & 2) == 2) {
                                    i2 |= 2;
                                }
                                cellularNetworkInfo.countryCode_ = countryCode_;
                                if ((i & 4) == 4) {
                                    i2 |= 4;
                                }
                                cellularNetworkInfo.operatorId_ = operatorId_;
                                if ((i & 8) == 8) {
                                    i2 |= 8;
                                }
                                cellularNetworkInfo.cellId_ = cellId_;
                                if ((i & 16) == 16) {
                                    i2 |= 16;
                                }
                                cellularNetworkInfo.lac_ = lac_;
                                if ((i & 32) == 32) {
                                    i2 |= 32;
                                }
                                cellularNetworkInfo.signalStrength_ = signalStrength_;
                                cellularNetworkInfo.bitField0_ = i2;
                                onBuilt();
                                return cellularNetworkInfo;
                            }

                            @Override
                            public CellularNetworkInfoBuilder mergeFrom(Message message) {
                                if (message instanceof CellularNetworkInfo) {
                                    return mergeCellularNetworkInfo((CellularNetworkInfo) message);
                                }
                                super.mergeFrom(message);
                                return this;
                            }

                            public CellularNetworkInfoBuilder mergeCellularNetworkInfo(CellularNetworkInfo cellularNetworkInfo) {
                                if (cellularNetworkInfo == CellularNetworkInfo.getDefaultInstance()) {
                                    return this;
                                }
                                if (cellularNetworkInfo.hasNetworkType()) {
                                    setNetworkType(cellularNetworkInfo.getNetworkType());
                                }
                                if (cellularNetworkInfo.hasCountryCode()) {
                                    setCountryCode(cellularNetworkInfo.getCountryCode());
                                }
                                if (cellularNetworkInfo.hasOperatorId()) {
                                    setOperatorId(cellularNetworkInfo.getOperatorId());
                                }
                                if (cellularNetworkInfo.hasCellId()) {
                                    setCellId(cellularNetworkInfo.getCellId());
                                }
                                if (cellularNetworkInfo.hasLac()) {
                                    setLac(cellularNetworkInfo.getLac());
                                }
                                if (cellularNetworkInfo.hasSignalStrength()) {
                                    setSignalStrength(cellularNetworkInfo.getSignalStrength());
                                }
                                mergeUnknownFields(cellularNetworkInfo.getUnknownFields());
                                return this;
                            }

                            @Override
                            public final boolean isInitialized() {
                                return true;
                            }

                            @Override
                            public CellularNetworkInfoBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                                UnknownFieldSet.Builder builderNewBuilder = UnknownFieldSet.newBuilder(getUnknownFields());
                                while (true) {
                                    int tag = codedInputStream.readTag();
                                    switch (tag) {
                                        case 0:
                                            setUnknownFields(builderNewBuilder.build());
                                            onChanged();
                                            return this;
                                        case 10:
                                            bitField0_ |= 1;
                                            networkType_ = codedInputStream.readBytes();
                                            break;
                                        case 16:
                                            bitField0_ |= 2;
                                            countryCode_ = codedInputStream.readUInt32();
                                            break;
                                        case 24:
                                            bitField0_ |= 4;
                                            operatorId_ = codedInputStream.readUInt32();
                                            break;
                                        case 32:
                                            bitField0_ |= 8;
                                            cellId_ = codedInputStream.readUInt32();
                                            break;
                                        case 40:
                                            bitField0_ |= 16;
                                            lac_ = codedInputStream.readUInt32();
                                            break;
                                        case 48:
                                            bitField0_ |= 32;
                                            signalStrength_ = codedInputStream.readSInt32();
                                            break;
                                        default:
                                            if (!parseUnknownField(codedInputStream, builderNewBuilder, extensionRegistryLite, tag)) {
                                                setUnknownFields(builderNewBuilder.build());
                                                onChanged();
                                                return this;
                                            }
                                            break;
                                    }
                                }
                            }

                            public CellularNetworkInfoBuilder setNetworkType(String str) {
                                if (str == null) {
                                    throw new NullPointerException();
                                }
                                bitField0_ |= 1;
                                networkType_ = str;
                                onChanged();
                                return this;
                            }

                            public CellularNetworkInfoBuilder setCountryCode(int i) {
                                bitField0_ |= 2;
                                countryCode_ = i;
                                onChanged();
                                return this;
                            }

                            public CellularNetworkInfoBuilder setOperatorId(int i) {
                                bitField0_ |= 4;
                                operatorId_ = i;
                                onChanged();
                                return this;
                            }

                            public CellularNetworkInfoBuilder setCellId(int i) {
                                bitField0_ |= 8;
                                cellId_ = i;
                                onChanged();
                                return this;
                            }

                            public CellularNetworkInfoBuilder setLac(int i) {
                                bitField0_ |= 16;
                                lac_ = i;
                                onChanged();
                                return this;
                            }

                            public CellularNetworkInfoBuilder setSignalStrength(int i) {
                                bitField0_ |= 32;
                                signalStrength_ = i;
                                onChanged();
                                return this;
                            }
                        }

                        static {
                            defaultInstance.networkType_ = "";
                            defaultInstance.countryCode_ = 0;
                            defaultInstance.operatorId_ = 0;
                            defaultInstance.cellId_ = 0;
                            defaultInstance.lac_ = 0;
                            defaultInstance.signalStrength_ = 0;
                        }
                    }

                    public interface CellularNetworkInfoOrBuilder extends MessageOrBuilder {
                    }

                    public enum ConnectionType implements ProtocolMessageEnum {
                        CONN_CELL(0, 0),
                        CONN_WIFI(1, 1);

                        private final int index;
                        private final int value;

                        static {
                            // Builds a value map and a values array that are not kept
                            new Internal.EnumLiteMap<ConnectionType>() {
                                @Override
                                public ConnectionType findValueByNumber(int number) {
                                    return ConnectionType.valueOf(number);
                                }
                            };
                            ConnectionType[] connectionTypeArr = {CONN_CELL, CONN_WIFI};
                        }

                        @Override
                        public final int getNumber() {
                            return this.value;
                        }

                        public static ConnectionType valueOf(int i) {
                            switch (i) {
                                case 0:
                                    return CONN_CELL;
                                case 1:
                                    return CONN_WIFI;
                                default:
                                    return null;
                            }
                        }

                        @Override
                        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                            return getDescriptor().getValues().get(this.index);
                        }

                        @Override
                        public final Descriptors.EnumDescriptor getDescriptorForType() {
                            return getDescriptor();
                        }

                        public static final Descriptors.EnumDescriptor getDescriptor() {
                            return NetworkInfo.getDescriptor().getEnumTypes().get(0);
                        }

                        private ConnectionType(int i, int i2) {
                            this.index = i;
                            this.value = i2;
                        }
                    }

                    static {
                        defaultInstance.connectionType_ = ConnectionType.CONN_CELL;
                        defaultInstance.cellularNetworkInfo_ = CellularNetworkInfo.getDefaultInstance();
                    }
                }

                public interface NetworkInfoOrBuilder extends MessageOrBuilder {
                }

                static {
                    defaultInstance.startTime_ = Time.getDefaultInstance();
                    defaultInstance.locale_ = "";
                    defaultInstance.location_ = Location.getDefaultInstance();
                    defaultInstance.networkInfo_ = NetworkInfo.getDefaultInstance();
                }
            }

            public interface SessionDescOrBuilder extends MessageOrBuilder {
            }

            public static final class Event extends GeneratedMessage implements EventOrBuilder {
                private static final long serialVersionUID = 0;
                private static final Event defaultInstance = new Event();
                private int bitField0_;
                private long number_;
                private long time_;
                private EventType type_;
                private Object name_;
                private Object value_;
                private byte memoizedIsInitialized = -1;
                private int memoizedSerializedSize = -1;

                private Event() {
                }

                private Event(EventBuilder eventBuilder) {
                    super(eventBuilder);
                }

                public static Event getDefaultInstance() {
                    return defaultInstance;
                }

                @Override
                public Event getDefaultInstanceForType() {
                    return defaultInstance;
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return MetricaProto.eventDescriptor;
                }

                @Override
                protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                    return MetricaProto.eventFieldAccessorTable;
                }

                public boolean hasNumber() {
                    return (bitField0_ & 1) == 1;
                }

                public long getNumber() {
                    return number_;
                }

                public boolean hasTime() {
                    return (bitField0_ & 2) == 2;
                }

                public long getTime() {
                    return time_;
                }

                public boolean hasType() {
                    return (bitField0_ & 4) == 4;
                }

                public EventType getType() {
                    return type_;
                }

                public boolean hasName() {
                    return (bitField0_ & 8) == 8;
                }

                public String getName() {
                    Object obj = name_;
                    if (obj instanceof String) {
                        return (String) obj;
                    }
                    ByteString byteString = (ByteString) obj;
                    String str = byteString.toStringUtf8();
                    if (Internal.isValidUtf8(byteString)) {
                        name_ = str;
                    }
                    return str;
                }

                private ByteString getNameBytes() {
                    Object obj = name_;
                    if (!(obj instanceof String)) {
                        return (ByteString) obj;
                    }
                    ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    name_ = byteStringCopyFromUtf8;
                    return byteStringCopyFromUtf8;
                }

                public boolean hasValue() {
                    return (bitField0_ & 16) == 16;
                }

                public String getValue() {
                    Object obj = value_;
                    if (obj instanceof String) {
                        return (String) obj;
                    }
                    ByteString byteString = (ByteString) obj;
                    String str = byteString.toStringUtf8();
                    if (Internal.isValidUtf8(byteString)) {
                        value_ = str;
                    }
                    return str;
                }

                private ByteString getValueBytes() {
                    Object obj = value_;
                    if (!(obj instanceof String)) {
                        return (ByteString) obj;
                    }
                    ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    value_ = byteStringCopyFromUtf8;
                    return byteStringCopyFromUtf8;
                }

                @Override
                public final boolean isInitialized() {
                    byte b2 = memoizedIsInitialized;
                    if (b2 != -1) {
                        return b2 == 1;
                    }
                    if (!hasNumber()) {
                        memoizedIsInitialized = 0;
                        return false;
                    } else if (!hasTime()) {
                        memoizedIsInitialized = 0;
                        return false;
                    } else if (!hasType()) {
                        memoizedIsInitialized = 0;
                        return false;
                    } else {
                        memoizedIsInitialized = 1;
                        return true;
                    }
                }

                @Override
                public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                    getSerializedSize();
                    if ((bitField0_ & 1) == 1) {
                        codedOutputStream.writeUInt64(1, number_);
                    }
                    if ((bitField0_ & 2) == 2) {
                        codedOutputStream.writeUInt64(2, time_);
                    }
                    if ((bitField0_ & 4) == 4) {
                        codedOutputStream.writeEnum(3, type_.getNumber());
                    }
                    if ((bitField0_ & 8) == 8) {
                        codedOutputStream.writeBytes(4, getNameBytes());
                    }
                    if ((bitField0_ & 16) == 16) {
                        codedOutputStream.writeBytes(5, getValueBytes());
                    }
                    getUnknownFields().writeTo(codedOutputStream);
                }

                @Override
                public int getSerializedSize() {
                    int i = memoizedSerializedSize;
                    if (i == -1) {
                        i = 0;
                        if ((bitField0_ & 1) == 1) {
                            i = 0 + CodedOutputStream.computeUInt64Size(1, number_);
                        }
                        if ((bitField0_ & 2) == 2) {
                            i += CodedOutputStream.computeUInt64Size(2, time_);
                        }
                        if ((bitField0_ & 4) == 4) {
                            i += CodedOutputStream.computeEnumSize(3, type_.getNumber());
                        }
                        if ((bitField0_ & 8) == 8) {
                            i += CodedOutputStream.computeBytesSize(4, getNameBytes());
                        }
                        if ((bitField0_ & 16) == 16) {
                            i += CodedOutputStream.computeBytesSize(5, getValueBytes());
                        }
                        int serializedSize = i + getUnknownFields().getSerializedSize();
                        memoizedSerializedSize = serializedSize;
                        i = serializedSize;
                    }
                    return i;
                }

                @Override
                protected Object writeReplace() throws ObjectStreamException {
                    return super.writeReplace();
                }

                public static EventBuilder newBuilder() {
                    return new EventBuilder();
                }

                @Override
                public EventBuilder newBuilderForType() {
                    return new EventBuilder();
                }

                @Override
                protected EventBuilder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
                    return new EventBuilder(builderParent);
                }

                @Override
                public EventBuilder toBuilder() {
                    return newBuilder().mergeEvent(this);
                }

                public static final class EventBuilder extends GeneratedMessage.Builder<EventBuilder> implements EventOrBuilder {
                    private int bitField0_;
                    private long number_;
                    private long time_;
                    private EventType type_;
                    private Object name_;
                    private Object value_;

                    private EventBuilder() {
                        type_ = EventType.EVENT_INIT;
                        name_ = "";
                        value_ = "";
                        maybeForceBuilderInitialization();
                    }

                    private EventBuilder(GeneratedMessage.BuilderParent builderParent) {
                        super(builderParent);
                        type_ = EventType.EVENT_INIT;
                        name_ = "";
                        value_ = "";
                        maybeForceBuilderInitialization();
                    }

                    private void maybeForceBuilderInitialization() {
                        boolean z = alwaysUseFieldBuilders;
                    }

                    @Override
                    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                        return MetricaProto.eventFieldAccessorTable;
                    }

                    @Override
                    public EventBuilder clear() {
                        super.clear();
                        number_ = 0L;
                        bitField0_ &= -2;
                        time_ = 0L;
                        bitField0_ &= -3;
                        type_ = EventType.EVENT_INIT;
                        bitField0_ &= -5;
                        name_ = "";
                        bitField0_ &= -9;
                        value_ = "";
                        bitField0_ &= -17;
                        return this;
                    }

                    @Override
                    public EventBuilder clone() {
                        return newBuilder().mergeEvent(buildPartial());
                    }

                    @Override
                    public Descriptors.Descriptor getDescriptorForType() {
                        return Event.getDescriptor();
                    }

                    @Override
                    public Event getDefaultInstanceForType() {
                        return Event.getDefaultInstance();
                    }

                    @Override
                    public Event build() {
                        Event buildPartial = buildPartial();
                        if (buildPartial.isInitialized()) {
                            return buildPartial;
                        }
                        throw newUninitializedMessageException(buildPartial);
                    }

                    @Override
                    public Event buildPartial() {
                        Event event = new Event(this);
                        int i = bitField0_;
                        int i2 = 1;
                        if ((i & 1) != 1) {
                            i2 = 0;
                        }
                        event.number_ = number_;
                        if ((i & 2) == 2) {
                            i2 |= 2;
                        }
                        event.time_ = time_;
                        if ((i & 4) == 4) {
                            i2 |= 4;
                        }
                        event.type_ = type_;
                        if ((i & 8) == 8) {
                            i2 |= 8;
                        }
                        event.name_ = name_;
                        if ((i & 16) == 16) {
                            i2 |= 16;
                        }
                        event.value_ = value_;
                        event.bitField0_ = i2;
                        onBuilt();
                        return event;
                    }

                    @Override
                    public EventBuilder mergeFrom(Message message) {
                        if (message instanceof Event) {
                            return mergeEvent((Event) message);
                        }
                        super.mergeFrom(message);
                        return this;
                    }

                    public EventBuilder mergeEvent(Event event) {
                        if (event == Event.getDefaultInstance()) {
                            return this;
                        }
                        if (event.hasNumber()) {
                            setNumber(event.getNumber());
                        }
                        if (event.hasTime()) {
                            setTime(event.getTime());
                        }
                        if (event.hasType()) {
                            setType(event.getType());
                        }
                        if (event.hasName()) {
                            setName(event.getName());
                        }
                        if (event.hasValue()) {
                            setValue(event.getValue());
                        }
                        mergeUnknownFields(event.getUnknownFields());
                        return this;
                    }

                    @Override
                    public final boolean isInitialized() {
                        return hasNumber() && hasTime() && hasType();
                    }

                    @Override
                    public EventBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                        UnknownFieldSet.Builder builderNewBuilder = UnknownFieldSet.newBuilder(getUnknownFields());
                        while (true) {
                            int tag = codedInputStream.readTag();
                            if (tag == 0) {
                                setUnknownFields(builderNewBuilder.build());
                                onChanged();
                                return this;
                            } else if (tag == 8) {
                                bitField0_ |= 1;
                                number_ = codedInputStream.readUInt64();
                            } else if (tag == 16) {
                                bitField0_ |= 2;
                                time_ = codedInputStream.readUInt64();
                            } else if (tag == 24) {
                                int iReadEnum = codedInputStream.readEnum();
                                EventType eventTypeValueOf = EventType.valueOf(iReadEnum);
                                if (eventTypeValueOf == null) {
                                    builderNewBuilder.mergeVarintField(3, iReadEnum);
                                } else {
                                    bitField0_ |= 4;
                                    type_ = eventTypeValueOf;
                                }
                            } else if (tag == 34) {
                                bitField0_ |= 8;
                                name_ = codedInputStream.readBytes();
                            } else if (tag != 42) {
                                if (!parseUnknownField(codedInputStream, builderNewBuilder, extensionRegistryLite, tag)) {
                                    setUnknownFields(builderNewBuilder.build());
                                    onChanged();
                                    return this;
                                }
                            } else {
                                bitField0_ |= 16;
                                value_ = codedInputStream.readBytes();
                            }
                        }
                    }

                    public boolean hasNumber() {
                        return (bitField0_ & 1) == 1;
                    }

                    public EventBuilder setNumber(long j) {
                        bitField0_ |= 1;
                        number_ = j;
                        onChanged();
                        return this;
                    }

                    public boolean hasTime() {
                        return (bitField0_ & 2) == 2;
                    }

                    public EventBuilder setTime(long j) {
                        bitField0_ |= 2;
                        time_ = j;
                        onChanged();
                        return this;
                    }

                    public boolean hasType() {
                        return (bitField0_ & 4) == 4;
                    }

                    public EventBuilder setType(EventType eventType) {
                        if (eventType == null) {
                            throw new NullPointerException();
                        }
                        bitField0_ |= 4;
                        type_ = eventType;
                        onChanged();
                        return this;
                    }

                    public EventBuilder setName(String str) {
                        if (str == null) {
                            throw new NullPointerException();
                        }
                        bitField0_ |= 8;
                        name_ = str;
                        onChanged();
                        return this;
                    }

                    public EventBuilder setValue(String str) {
                        if (str == null) {
                            throw new NullPointerException();
                        }
                        bitField0_ |= 16;
                        value_ = str;
                        onChanged();
                        return this;
                    }
                }

                public enum EventType implements ProtocolMessageEnum {
                    EVENT_INIT(0, 1),
                    EVENT_START(1, 2),
                    EVENT_CRASH(2, 3),
                    EVENT_CLIENT(3, 4),
                    EVENT_REFERRER(4, 5),
                    EVENT_ERROR(5, 6),
                    EVENT_ALIVE(6, 7);

                    private final int index;
                    private final int value;

                    static {
                        // Builds a value map and a values array that are not kept
                        new Internal.EnumLiteMap<EventType>() {
                            @Override
                            public EventType findValueByNumber(int number) {
                                return EventType.valueOf(number);
                            }
                        };
                        EventType[] eventTypeArr = {EVENT_INIT, EVENT_START, EVENT_CRASH, EVENT_CLIENT, EVENT_REFERRER,
                                EVENT_ERROR, EVENT_ALIVE};
                    }

                    @Override
                    public final int getNumber() {
                        return this.value;
                    }

                    public static EventType valueOf(int i) {
                        switch (i) {
                            case 1:
                                return EVENT_INIT;
                            case 2:
                                return EVENT_START;
                            case 3:
                                return EVENT_CRASH;
                            case 4:
                                return EVENT_CLIENT;
                            case 5:
                                return EVENT_REFERRER;
                            case 6:
                                return EVENT_ERROR;
                            case 7:
                                return EVENT_ALIVE;
                            default:
                                return null;
                        }
                    }

                    @Override
                    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                        return getDescriptor().getValues().get(this.index);
                    }

                    @Override
                    public final Descriptors.EnumDescriptor getDescriptorForType() {
                        return getDescriptor();
                    }

                    public static final Descriptors.EnumDescriptor getDescriptor() {
                        return Event.getDescriptor().getEnumTypes().get(0);
                    }

                    private EventType(int i, int i2) {
                        this.index = i;
                        this.value = i2;
                    }
                }

                static {
                    defaultInstance.number_ = 0L;
                    defaultInstance.time_ = 0L;
                    defaultInstance.type_ = EventType.EVENT_INIT;
                    defaultInstance.name_ = "";
                    defaultInstance.value_ = "";
                }
            }

            public interface EventOrBuilder extends MessageOrBuilder {
            }

            static {
                defaultInstance.id_ = 0L;
                defaultInstance.sessionDesc_ = SessionDesc.getDefaultInstance();
                defaultInstance.events_ = Collections.emptyList();
            }
        }

        public interface SessionOrBuilder extends MessageOrBuilder {
        }
    }

    public interface ReportMessageOrBuilder extends MessageOrBuilder {
    }

    static {
        // Serialized descriptor of metrica.proto, split into chunks
        String[] strArr = new String[5];
        strArr[0] = "\n\u0015SRC_DIR/metrica.proto\",\n\u0004Time\u0012\u0011\n\ttimestamp\u0018\u0001 \u0002(\u0004\u0012\u0011\n\ttime_zone\u0018\u0002 \u0002(\u0011\"\u00df\u000b\n\rReportMessage\u0012\u0018\n\tsend_time\u0018\u0001 \u0002(\u000b2\u0005.Time\u0012\u001b\n\freceive_time\u0018\u0002 \u0001(\u000b2\u0005.Time\u0012(\n\bsessions\u0018\u0003 \u0003(\u000b2\u0016.ReportMessage.Session\u0012<\n\u0012request_parameters\u0018\u0004 \u0001(\u000b2 .ReportMessage.RequestParameters\u001a\u00f1\u0007\n\u0007Session\u0012\n\n\u0002id\u0018\u0001 \u0002(\u0004\u00128\n\fsession_desc\u0018\u0002 \u0001(\u000b2\".ReportMessage.Session.SessionDesc\u0012,\n\u0006events\u0018\u0003 \u0003(\u000b2\u001c.ReportMessage.Session.Event\u001a\u00ee\u0004\n\u000bSessionDesc\u0012\u0019\n\nstart_";
        strArr[1] = "time\u0018\u0001 \u0002(\u000b2\u0005.Time\u0012\u000e\n\u0006locale\u0018\u0002 \u0002(\t\u0012=\n\blocation\u0018\u0003 \u0001(\u000b2+.ReportMessage.Session.SessionDesc.Location\u0012D\n\fnetwork_info\u0018\u0004 \u0001(\u000b2..ReportMessage.Session.SessionDesc.NetworkInfo\u001a$\n\bLocation\u0012\u000b\n\u0003lat\u0018\u0001 \u0002(\u0001\u0012\u000b\n\u0003lon\u0018\u0002 \u0002(\u0001\u001a\u0088\u0003\n\u000bNetworkInfo\u0012V\n\u000fconnection_type\u0018\u0001 \u0002(\u000e2=.ReportMessage.Session.SessionDesc.NetworkInfo.ConnectionType\u0012a\n\u0015cellular_network_info\u0018\u0002 \u0001(\u000b2B.ReportMessage.Session.SessionDesc.NetworkInfo.CellularNetw";
        strArr[2] = "orkInfo\u001a\u008d\u0001\n\u0013CellularNetworkInfo\u0012\u0014\n\fnetwork_type\u0018\u0001 \u0001(\t\u0012\u0014\n\fcountry_code\u0018\u0002 \u0001(\r\u0012\u0013\n\u000boperator_id\u0018\u0003 \u0001(\r\u0012\u000f\n\u0007cell_id\u0018\u0004 \u0001(\r\u0012\u000b\n\u0003lac\u0018\u0005 \u0001(\r\u0012\u0017\n\u000fsignal_strength\u0018\u0006 \u0001(\u0011\".\n\u000eConnectionType\u0012\r\n\tCONN_CELL\u0010\0\u0012\r\n\tCONN_WIFI\u0010\u0001\u001a\u0080\u0002\n\u0005Event\u0012\u000e\n\u0006number\u0018\u0001 \u0002(\u0004\u0012\f\n\u0004time\u0018\u0002 \u0002(\u0004\u00124\n\u0004type\u0018\u0003 \u0002(\u000e2&.ReportMessage.Session.Event.EventType\u0012\f\n\u0004name\u0018\u0004 \u0001(\t\u0012\r\n\u0005value\u0018\u0005 \u0001(\t\"\u0085\u0001\n\tEventType\u0012\u000e\n\nEVENT_INIT\u0010\u0001\u0012\u000f\n\u000bEVENT_START\u0010\u0002\u0012\u000f\n\u000bEVENT_CRASH\u0010\u0003\u0012\u0010\n\fEVENT_CLIE";
        strArr[3] = "NT\u0010\u0004\u0012\u0012\n\u000eEVENT_REFERRER\u0010\u0005\u0012\u000f\n\u000bEVENT_ERROR\u0010\u0006\u0012\u000f\n\u000bEVENT_ALIVE\u0010\u0007\u001a\u00ba\u0002\n\u0011RequestParameters\u0012\f\n\u0004uuid\u0018\u0001 \u0001(\t\u0012\u0011\n\tdevice_id\u0018\u0002 \u0001(\t\u0012\u0014\n\fapp_platform\u0018\u0003 \u0001(\t\u0012\u0018\n\u0010app_version_name\u0018\u0004 \u0001(\t\u0012\u0013\n\u000bkit_version\u0018\u0005 \u0001(\r\u0012\u000f\n\u0007api_key\u0018\u0006 \u0001(\r\u0012\u000e\n\u0006app_id\u0018\u0007 \u0001(\t\u0012\u0014\n\fmanufacturer\u0018\b \u0001(\t\u0012\r\n\u0005model\u0018\t \u0001(\t\u0012\u0012\n\nos_version\u0018\n \u0001(\t\u0012\u0014\n\fscreen_width\u0018\u000b \u0001(\r\u0012\u0015\n\rscreen_height\u0018\f \u0001(\r\u0012\u0012\n\nscreen_dpi\u0018\r \u0001(\r\u0012\u0014\n\fscale_factor\u0018\u000e \u0001(\u0001\u0012\u000e\n\u0006locale\u0018\u000f \u0001(\tB\u001d\n\u001bcom.yandex.metrica.pr";
        strArr[4] = "otobuf";
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
                MetricaProto.fileDescriptor = fileDescriptor;
                MetricaProto.timeDescriptor = MetricaProto.getDescriptor().getMessageTypes().get(0);
                MetricaProto.timeFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(MetricaProto.timeDescriptor, new String[]{"Timestamp", "TimeZone"}, Time.class, Time.TimeBuilder.class);
                MetricaProto.reportMessageDescriptor = MetricaProto.getDescriptor().getMessageTypes().get(1);
                MetricaProto.reportMessageFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(MetricaProto.reportMessageDescriptor, new String[]{"SendTime", "ReceiveTime", "Sessions", "RequestParameters"}, ReportMessage.class, ReportMessage.ReportMessageBuilder.class);
                MetricaProto.sessionDescriptor = MetricaProto.reportMessageDescriptor.getNestedTypes().get(0);
                MetricaProto.sessionFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(MetricaProto.sessionDescriptor, new String[]{"Id", "SessionDesc", "Events"}, ReportMessage.Session.class, ReportMessage.Session.SessionBuilder.class);
                MetricaProto.sessionDescDescriptor = MetricaProto.sessionDescriptor.getNestedTypes().get(0);
                MetricaProto.sessionDescFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(MetricaProto.sessionDescDescriptor, new String[]{"StartTime", "Locale", "Location", "NetworkInfo"}, ReportMessage.Session.SessionDesc.class, ReportMessage.Session.SessionDesc.SessionDescBuilder.class);
                MetricaProto.locationDescriptor = MetricaProto.sessionDescDescriptor.getNestedTypes().get(0);
                MetricaProto.locationFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(MetricaProto.locationDescriptor, new String[]{"Lat", "Lon"}, ReportMessage.Session.SessionDesc.Location.class, ReportMessage.Session.SessionDesc.Location.LocationBuilder.class);
                MetricaProto.networkInfoDescriptor = MetricaProto.sessionDescDescriptor.getNestedTypes().get(1);
                MetricaProto.networkInfoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(MetricaProto.networkInfoDescriptor, new String[]{"ConnectionType", "CellularNetworkInfo"}, ReportMessage.Session.SessionDesc.NetworkInfo.class, ReportMessage.Session.SessionDesc.NetworkInfo.NetworkInfoBuilder.class);
                MetricaProto.cellularNetworkInfoDescriptor = MetricaProto.networkInfoDescriptor.getNestedTypes().get(0);
                MetricaProto.cellularNetworkInfoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(MetricaProto.cellularNetworkInfoDescriptor, new String[]{"NetworkType", "CountryCode", "OperatorId", "CellId", "Lac", "SignalStrength"}, ReportMessage.Session.SessionDesc.NetworkInfo.CellularNetworkInfo.class, ReportMessage.Session.SessionDesc.NetworkInfo.CellularNetworkInfo.CellularNetworkInfoBuilder.class);
                MetricaProto.eventDescriptor = MetricaProto.sessionDescriptor.getNestedTypes().get(1);
                MetricaProto.eventFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(MetricaProto.eventDescriptor, new String[]{"Number", "Time", "Type", "Name", "Value"}, ReportMessage.Session.Event.class, ReportMessage.Session.Event.EventBuilder.class);
                MetricaProto.requestParametersDescriptor = MetricaProto.reportMessageDescriptor.getNestedTypes().get(1);
                MetricaProto.requestParametersFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(MetricaProto.requestParametersDescriptor, new String[]{"Uuid", "DeviceId", "AppPlatform", "AppVersionName", "KitVersion", "ApiKey", "AppId", "Manufacturer", "Model", "OsVersion", "ScreenWidth", "ScreenHeight", "ScreenDpi", "ScaleFactor", "Locale"}, ReportMessage.RequestParameters.class, ReportMessage.RequestParameters.RequestParametersBuilder.class);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(strArr, new Descriptors.FileDescriptor[0], assigner);
    }
}
